package de.torvivex.zaubertricks;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import de.torvivex.support.FragmentSupport;
import de.torvivex.zaubertricks2.R;

import java.util.ArrayList;

/********************************************************************************/
/** Fragment  for the tricks of a category														*/
/**			  :: a list of selectable tricks	*/
/********************************************************************************/
public class FragTrick extends Fragment
{
	private static String debugTag=FragTrick.class.getName();
	
	private View _root;
	
	/**
	 * Holds tricks, but keeps the category name because the frag_kategorie layout and its list id
	 * are reused. onActivityCreated animates the list by that same id.
	 */
	private ListView lvCategory;
	
	/**
	 * Loaded in onCreate from the arguments, so it is not queried again when only the view is
	 * rebuilt.
	 */
	private ArrayList<Trick> list;
	
	private int kategorie;
	private String kategorie_name;
	
	//fragment creation
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		//standard implementation
		super.onCreate(savedInstanceState);
		
		//enable option-menu creation
		setHasOptionsMenu(true);

		
		//get the bundle from activity args
		Bundle b=getArguments();
		if (b != null)
		{
			// Keys are set by FragKategorie. Without arguments, kategorie stays 0, which
			// getEntriesForCategory turns into all tricks.
			kategorie=b.getInt("kategorie");
			kategorie_name=b.getString("kategorie_name");
		}
		
		
		// Uses getEntriesForCategory rather than getTricks, so category 0 lists all tricks, not
		// favorites.
		list = DataBaseHelper.getSharedHelper(getActivity()).getEntriesForCategory(kategorie);
		
		
		//debug info
		Log.i(debugTag,"onCreate");
	}

	//save any instance information in bundle
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		//standard implementation
		super.onSaveInstanceState(outState);
		
		//debug info
		Log.i(debugTag,"onSaveInstanceState");
	}
	
	//provides the support package context
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		//standard implementation
		super.onActivityCreated(savedInstanceState);
		
		//start list animation
		FragmentSupport.startListViewLayoutAnimation(getActivity(), R.anim.fade_in, de.torvivex.support.R.id.lvCategory, 0.2f, null);
		
		//debug info
		Log.i(debugTag,"onActivityCreated");
	}

	//attach support package context
	@Override
	public void onAttach(Activity activity) 
	{
		//standard implementation
		super.onAttach(activity);
		
		//debug info
		Log.i(debugTag,"onAttach");						
	}

	//actual creation of fragment
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		// Set on every view creation, so coming back from a step view restores the category title.
		FragmentSupport.setTitle(getActivity(), kategorie_name);
		
		FragmentSupport.enableHomeButton(getActivity());
		
		//get layout
		_root = inflater.inflate(de.torvivex.support.R.layout.frag_kategorie, container, false);
		
		//get controls
		lvCategory	= (ListView)_root.findViewById(de.torvivex.support.R.id.lvCategory);
		
		//adapter for view
		TrickAdapter ta = new TrickAdapter(getActivity(), de.torvivex.support.R.layout.cell_trick, list);
		
		//set content for view
		lvCategory.setAdapter(ta);
		
		//get touched item from list
		lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		    {			    	
		    	//get touched element
		    	Trick t= (Trick) parent.getItemAtPosition(position);
		    	
		    	//fragment to call
		    	FragStep f = new FragStep();
		    	
		    	//store trick id in bundle
		    	Bundle b = new Bundle();
		    	// Keys must match what FragStep reads in onCreate. The title is shown after the
		    	// step counter in the step view's title.
		    	b.putInt("trick", t.getID());
		    	b.putString("trick_name", t.getTitle());
		    	
		    	//attach bundle to fragment
		    	f.setArguments(b);
		    	
		    	//replace current fragment, keeping it on the back stack
	        	FragmentSupport.replaceFragment(getActivity(), f, de.torvivex.support.R.id.llMain, true);
		    }
		});
		

		//debug info
		Log.i(debugTag,"onCreateView");
		
		//create UI
		return _root;
	}

	
	//create any option-menu
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		//standard implementation
		super.onCreateOptionsMenu(menu, inflater);
				       
		//debug info
		Log.i(debugTag,"onCreateOptionsMenu");
	}
	
	
	//update any option-menu
	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		//standard implementation
		super.onPrepareOptionsMenu(menu);
		
        //debug info
		Log.i(debugTag,"onPrepareOptionsMenu");
	}
		
	
	//handle option-menu selection
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		//debug info
		Log.i(debugTag,"onOptionsItemSelected");
		
		//determine selected menu-option
        switch (item.getItemId()) 
        {
        	// Home pops back to the category list, and the selection is still passed to super.
        	case android.R.id.home:
        		FragmentSupport.popBack(getActivity());
        		break;
        	//default processing
        	default:break;
        }
        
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
	
	
	//remove or save any information before fragment gets destroyed
	@Override
	public void onDestroy()
	{
		//standard implemntation
		super.onDestroy();

		//debug info
    	Log.i(debugTag,"onDestroy");
	}
}
