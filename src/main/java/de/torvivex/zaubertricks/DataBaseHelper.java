/*
 * Reads magic-trick data from the shared database provided by DataBaseSupport: the step texts of
 * one trick, the tricks of a category or the favorites, and the category list with per-category
 * trick counts. Each query method builds its SQL, runs rawQuery, copies cursor rows into Steps,
 * Trick or Kategorie objects and closes the cursor before returning. getSharedHelper keeps one
 * instance per Context and replaces it when a different Context is passed.
 */
package de.torvivex.zaubertricks;

import android.content.Context;
import android.database.Cursor;

import de.torvivex.support.DataBaseSupport;
import de.torvivex.support.R;

import java.util.ArrayList;

/************************************************************************/
/** Class for generic datahandling                                     **/
/************************************************************************/
public class DataBaseHelper 
{
	////////////////////////////////////////////////////////////////////
	//Member Variablen
	////////////////////////////////////////////////////////////////////
	
	private static DataBaseHelper _sharedHelper;
	private Context _ctx;
	
	////////////////////////////////////////////////////////////////////
	//Member-Methoden
	////////////////////////////////////////////////////////////////////
	
	//Singleton...
	public static DataBaseHelper getSharedHelper(Context ctx)
	{
		// Compared by identity, so any other Context object drops the old helper and the next
		// check builds a new one.
		if (_sharedHelper!=null&&_sharedHelper._ctx!=ctx)
		{
			_sharedHelper=null;
		}
		if (_sharedHelper==null)
		{
			_sharedHelper=new DataBaseHelper(ctx);
		}
		
		return _sharedHelper;
	}
	
	//Constructor
	public DataBaseHelper(Context ctx)
	{
		_ctx=ctx;
	}
	
	
	//generic getter for Steps
	public Steps getStepsForTrick(int trick)
	{
		String sql="Select step, text From schritte Where trick='"+trick+"' Order By step Asc";
		Cursor cursor = DataBaseSupport.getSharedHelper(_ctx).getDatabase().rawQuery(sql, null);
		
		int count=0;
		// With no rows, texts stays a one-element placeholder and count stays 0.
		String[] texts={""};
		if (cursor.moveToFirst())
		{
			// The array is sized to the row count, and only column 1 is kept. For example, rows
			// for steps 1, 2 and 3 land in texts[0..2] with count 3.
			count=cursor.getCount();
			texts=new String[count];
			int cnt=0;

			do
			{
				texts[cnt]=cursor.getString(1);
				cnt++;
			}
			while (cursor.moveToNext());	
		}
		
		cursor.close();

		return new Steps(trick, texts, count);
	}
	
	//get count of all entries for specific category
	public int getEntryCountForCategory(int category)
	{
		String sql="Select * From zaubertricks";
		
		// A category of 0 or below leaves out the WHERE clause, so every trick is counted.
		if (category>0)
		{
			sql+=" Where katid='"+category+"'";
		}
		Cursor cursor = DataBaseSupport.getSharedHelper(_ctx).getDatabase().rawQuery(sql, null);
		// getCount gives the row total without reading each row.
		int count=cursor.getCount();
		
		cursor.close();
		
		return count;
	}
	
	
	public ArrayList<Trick> getEntriesForCategory(int category)
	{
		ArrayList<Trick> t_list = new ArrayList<Trick>();
		
		String sql="Select _id, titel, beschreibung, katid From zaubertricks";
		
		// As in the count query, 0 or below returns all tricks.
		if (category>0)
		{
			sql+=" Where katid='"+category+"'";
		}
		Cursor cursor = DataBaseSupport.getSharedHelper(_ctx).getDatabase().rawQuery(sql, null);
		
		if (cursor.moveToFirst())
		{
			do
			{
				t_list.add(new Trick(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
			}
			while (cursor.moveToNext());	
		}
		
		cursor.close();
		
		return t_list;
	}
	
	//returns list of favorites
	public ArrayList<Trick> getFavorites()
	{
		ArrayList<Trick> f_list = new ArrayList<Trick>();
		
		// Only rows whose favorite column equals 1 are returned.
		String sql="Select _id, titel, beschreibung, katid From zaubertricks where favorite=1";
		
		Cursor cursor = DataBaseSupport.getSharedHelper(_ctx).getDatabase().rawQuery(sql, null);
		
		if (cursor.moveToFirst())
		{
			do
			{
				f_list.add(new Trick(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
			}
			while (cursor.moveToNext());	
		}
		
		cursor.close();
		
		return f_list;
	}
	
	
	//Generic getter for list of tricks
	public ArrayList<Trick> getTricks(int category) 
	{
		ArrayList<Trick> list;
		
		//Determine which tricks to display
		switch (category)
		{
			//favorites for category zero
			case 0:
				// Category 0 means favorites here, while getEntriesForCategory(0) would return
				// every trick.
				list=getFavorites();
				break;
			//all other categories
			default:
				list=getEntriesForCategory(category);
		}
		
		return list;
		
	}
	
	
    public ArrayList<Kategorie> getCategories()
	{
		ArrayList<Kategorie> cats = new ArrayList<Kategorie>();
		
		//put the "all" category on top
		cats.add(new Kategorie(0, _ctx.getString(R.string.all),0));
		
		String sql="Select * From kategorie";
		
		Cursor cursor = DataBaseSupport.getSharedHelper(_ctx).getDatabase().rawQuery(sql, null);
		
		if (cursor.moveToFirst())
		{
			do
			{
				int id=cursor.getInt(0);
				String name=cursor.getString(1);
				
				// Runs one extra count query per category row. Because _ctx matches,
				// getSharedHelper returns this same instance.
				int count=DataBaseHelper.getSharedHelper(_ctx).getEntryCountForCategory(id);
		
				cats.add(new Kategorie(id,name,count));
			}
			while (cursor.moveToNext());	
		}
		
		cursor.close();
		
		return cats;
	}

}
