package de.torvivex.zaubertricks;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MenuItem;

import de.torvivex.support.AdSupport;
import de.torvivex.support.BugSupport;
import de.torvivex.support.DataBaseSupport;
import de.torvivex.support.FragmentSupport;
import de.torvivex.support.NewsSupport;
import de.torvivex.support.R;

/*************************************************************/
/** The Main-Activity of the app                            **/
/*************************************************************/
public class MainActivity extends FragmentActivity 
{
	/**
	 * Hosts the list and step fragments in llMain. The category list is added first with the back
	 * stack flag off, unlike the true passed when the lists navigate on. News and ads are
	 * refreshed on every resume.
	 */
	private static String debugTag=MainActivity.class.getName();

	//begins on activity start		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		//standard implementation
		super.onCreate(savedInstanceState);
		
		//set own layout
		setContentView(R.layout.activity_main);
			
		//enable report function
		BugSupport.enableReports(this);
		
		//select fragment to display after activity start; a recreated activity gets its fragments back
		if (savedInstanceState == null) {
			FragmentSupport.addFragment(this, new FragKategorie(), R.id.llMain, false);
		}

		//debug info
		Log.i(debugTag,"onCreate");
	}
		
	
	//handle option-menu selection
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		//debug info
		Log.i(debugTag,"onOptionsItemSelected");
		
		//send selection further
		return super.onOptionsItemSelected(item);
	}
		
	//now in foreground
	@Override
	public void onStart()
	{
		//standard implementation
		super.onStart();
		
        //debug info
    	Log.i(debugTag,"onStart");
	}
	
	//start/update any actions or status info
	@Override
	public void onResume()
	{
		//standard implementation
		super.onResume();
		//check for news
		NewsSupport.getSharedNews(this).checkNews(false);
		//set AdMob container
		AdSupport.getSharedAdManager(this).setContainer(R.id.llAdMob).setTesting(false).nextAd();
		
		
		//debug info
    	Log.i(debugTag,"onResume");
	}
	
	
	//stop any periodic action to reduce load
	@Override
	public void onPause()
	{
		//standard implementation
		super.onPause();

		//debug info
    	Log.i(debugTag,"onPause");
	}
	
	
	//now in background
	@Override
	public void onStop()
	{
		//standard implementation
		super.onStop();

		//debug info
    	Log.i(debugTag,"onStop");
	}
	
	
	//remove or save any information before activity gets destroyed
	@Override
	public void onDestroy()
	{
		//standard implementation
		super.onDestroy();
		
		//release shared database, news and ads
		DataBaseSupport.getSharedHelper(this).close();
		// Released together with the shared database. DataBaseHelper keeps this activity's Context
		// until a call with another Context replaces it.
		NewsSupport.getSharedNews(this).close();
		AdSupport.getSharedAdManager(this).remove();

		//debug info
    	Log.i(debugTag,"onDestroy");
	}	
}
