package de.torvivex.zaubertricks;

import android.util.Log;

/************************************************************************/
/** Steps of a trick                                                   **/
/************************************************************************/
public class Steps 
{
	/**
	 * count can be 0 while text holds one empty entry; DataBaseHelper builds it that way for a
	 * trick with no steps.
	 */
	public Steps(int trickid, String[] text, int count) 
	{
		super();
		this.trick = trickid;
		this.text = text;
		this.count = count;
	}

	private int trick;
	private String[] text;
	private int count;
	
	//steps are counted from 1
	public String getStepText(int step){
		// One-based: getStepText(1) returns text[0]; a value outside 1..text.length throws.
		return text[step-1];
	}
	
	public int getTrickID(){
		return trick;
	}
	
	public int getCount(){
		return count;
	}

	public void debugInfo(){
		Log.i("TrickID",""+trick);
		Log.i("Steps",""+count);
	}
	
}
