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
/** Fragment  for layout frag_kategorie														*/
/**			  :: a list of selectable categories	*/
/********************************************************************************/
public class FragKategorie extends Fragment
{
	private static String debugTag=FragKategorie.class.getName();
	
	private View _root;
	
	private ListView lvCategory;
	
	/**
	 * Filled once in onCreate, so it is not queried again when only the view is rebuilt on coming
	 * back.
	 */
	private ArrayList<Kategorie> list;
	
	//fragment creation
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		//standard implementation
		super.onCreate(savedInstanceState);
		
		//disable option-menu creation
		setHasOptionsMenu(false);

		
		//load data for initial creation
		list = DataBaseHelper.getSharedHelper(getActivity()).getCategories();
		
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
		// Title and home button are set on every view creation, so coming back from the trick list
		// restores them.
		FragmentSupport.setTitle(getActivity(), de.torvivex.support.R.string.app_name);
		FragmentSupport.disableHomeButton(getActivity());
		
		//get layout
		_root = inflater.inflate(de.torvivex.support.R.layout.frag_kategorie, container, false);
		
		//get controls
		lvCategory	= (ListView)_root.findViewById(de.torvivex.support.R.id.lvCategory);
		
		//adapter for view
		KategorieAdapter ka = new KategorieAdapter(getActivity(), de.torvivex.support.R.layout.cell_kategorie, list);
		
		//set content for view
		lvCategory.setAdapter(ka);
		
		//get touched item from list
		lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
		    // Items come from the KategorieAdapter, so each one casts to Kategorie.
		    @Override
		    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		    {
		    	//get touched element
		    	Kategorie kat= (Kategorie) parent.getItemAtPosition(position);
		    	
		    	//fragment to call
		    	FragTrick f = new FragTrick();
		    	
		    	//store kategorie id in bundle
		    	Bundle b = new Bundle();
		    	// These keys must match what FragTrick reads in onCreate. The "all" entry sends id
		    	// 0, which FragTrick turns into the list of all tricks.
		    	b.putInt("kategorie", kat.getID());
		    	b.putString("kategorie_name", kat.getName());
		    	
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
		//standard implementation
		super.onDestroy();

		//debug info
    	Log.i(debugTag,"onDestroy");
	}
}
