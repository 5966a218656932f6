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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.torvivex.support.FragmentSupport;
import de.torvivex.support.OnSwipeTouchListener;
import de.torvivex.support.R;

/********************************************************************************/
/** Fragment  for layout frag_step														*/
/**			  :: shows the steps of a trick one by one	*/
/********************************************************************************/
public class FragStep extends Fragment implements OnSwipeTouchListener.OnSwipeTouchListenerCallback
{
	private static String debugTag=FragStep.class.getName();
	
	private View _root;
	
	private ImageView ivStep;
	private TextView tvStep;
	private Button btnNextStep;
	private Button btnPrevStep;
	
	/**
	 * Loaded in onCreateView, so every rebuild of the view starts again at step 1.
	 */
	private Steps steps;
	private int trick;
	private String trick_name;
	/**
	 * One-based step index. clipCurrent brings it back into 1..steps.getCount() before a text is
	 * read.
	 */
	private int current;
	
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
		// Without arguments, trick stays 0 and trick_name stays null.
		if (b != null)
		{
			trick=b.getInt("trick");
			trick_name=b.getString("trick_name");
		}
		
		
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
		// The home button lets onOptionsItemSelected pop back to the trick list.
		FragmentSupport.enableHomeButton(getActivity());
		
		//get layout
		_root = inflater.inflate(R.layout.frag_step, container, false);
		
		//get controls
		ivStep	= (ImageView) _root.findViewById(R.id.ivStep);
		tvStep = (TextView) _root.findViewById(R.id.tvStep);
		btnNextStep = (Button) _root.findViewById(R.id.btnNextStep);
		btnPrevStep = (Button) _root.findViewById(R.id.btnPrevStep);
		
        //set touch-listener on ivStep
        ivStep.setOnTouchListener(new OnSwipeTouchListener(getActivity(),this));
		
		//set click on btnPrevStep
		btnPrevStep.setOnClickListener(new View.OnClickListener() 
		{
			// The previous button and a right swipe share one path, animation included.
			public void onClick(View v) 
			{	
				swipeRight();
			}
		});
		
		//set click on btnNextStep
		btnNextStep.setOnClickListener(new View.OnClickListener() 
		{
			// The next button and a left swipe share one path.
			public void onClick(View v) 
			{	
				swipeLeft();
			}
		});
		
		//select Steps
		steps = DataBaseHelper.getSharedHelper(getActivity()).getStepsForTrick(trick);
		//counting from 1 is easyer than from 0
		current = 1;
		
		//Select which Step to display
		setStep(getCurrentStep());

		
		//debug info
		Log.i(debugTag,"onCreateView");
		
		//create UI
		return _root;
	}
	
	
	//set title for current step image/text
	private void setTitle(){
		//set Title
		String title;
		// For step 2 of 5 this reads "(2/5) " followed by the trick name.
		title="(" + current + "/" + steps.getCount() + ") " + trick_name;
		FragmentSupport.setTitle(getActivity(), title);
	}
	
	
	//set step with image and title
	private void setStep(String text){
		//Set Text
		tvStep.setText(text);
		//Set Images
		String imgString="id_"+trick+"_"+current;
		// The drawable is looked up as id_<trick>_<step>, so trick 3, step 2 is id_3_2.
		// getIdentifier returns 0 when no such drawable exists.
		ivStep.setImageResource(getActivity().getResources().getIdentifier(imgString,"drawable",getActivity().getPackageName()));
		//set Title
		setTitle();
	}
	
	
	//wrap current around the range of steps
	private void clipCurrent(){
		// Wraps in both directions: with 5 steps, 6 becomes 1 and 0 becomes 5.
		if (current > steps.getCount()){
			current = 1;
		} else if (current < 1){
			current = steps.getCount();
		}
	}
	
	
	//returns current step text
	private String getCurrentStep(){
		// Clip first so the index given to getStepText is in range.
		clipCurrent();
		return steps.getStepText(current);
	}


	
	//returns next step text
	private String getNextStep(){
		// Incremented before clipping, so the last step is followed by the first.
		current++;
		return getCurrentStep();
	}
	
	
	//returns previous step text
	private String getPrevStep(){
		// Decremented before clipping, so step 1 is followed by the last step.
		current--;
		return getCurrentStep();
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
        	// Home pops the back stack here, and the selection is still passed to super.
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
	
	//show the previous step with a fade animation
	private void swipeRight(){
		//starting animations
    	Animation fade_in  = AnimationUtils.loadAnimation(getActivity(), de.torvivex.zaubertricks2.R.anim.fade_in);
        Animation fade_out = AnimationUtils.loadAnimation(getActivity(), de.torvivex.zaubertricks2.R.anim.fade_out);
        // The image starts the same fade-out as soon as the text does. The step is changed only
        // once the fade-out has ended, so the swap stays hidden, then both views fade back in.
        fade_out.setAnimationListener(new Animation.AnimationListener() {
			//animation has ended
			public void onAnimationEnd(Animation animation) {
				//change image and text
				setStep(getPrevStep());
				//fade back in
	    		tvStep.startAnimation(fade_in);
	    		ivStep.startAnimation(fade_in);
			}
			//nothing to do here
			public void onAnimationRepeat(Animation animation) {}
			//animation has started
			public void onAnimationStart(Animation animation) {
				//starting animation for image
        		ivStep.startAnimation(fade_out);
			}
		});
        // Starting the fade on the text view sets off the whole sequence.
        tvStep.startAnimation(fade_out);
	}
	
	
	//show the next step with a fade animation
	private void swipeLeft(){
		//starting animations
    	Animation fade_in  = AnimationUtils.loadAnimation(getActivity(), de.torvivex.zaubertricks2.R.anim.fade_in);
        Animation fade_out = AnimationUtils.loadAnimation(getActivity(), de.torvivex.zaubertricks2.R.anim.fade_out);
        fade_out.setAnimationListener(new Animation.AnimationListener() {
			//animation has ended
			public void onAnimationEnd(Animation animation) {
				//change image and text
				setStep(getNextStep());
				//fade back in
	    		tvStep.startAnimation(fade_in);
	    		ivStep.startAnimation(fade_in);
			}
			//nothing to do here
			public void onAnimationRepeat(Animation animation) {}
			//animation has started
			public void onAnimationStart(Animation animation) {
				//starting animation for image
        		ivStep.startAnimation(fade_out);
			}
		});
        // Starting the fade on the text view sets off the whole sequence, as in swipeRight.
        tvStep.startAnimation(fade_out);
	}

	
    @Override
    //touch acts like swipe to right
    public void onSwipeTouch() 
    {
    	// A plain touch goes to the previous step, the same as a right swipe.
    	swipeRight();    	
    }
    
    @Override
    //swipe to right
    public void onSwipeRight() 
    {
    	swipeRight();
    }
  
    @Override
    //swipe to left
    public void onSwipeLeft() 
    {
    	swipeLeft();
    }
    
    /**
     * Vertical swipes do nothing.
     */
    @Override
    //swipe to up
    public void onSwipeUp() 
    {
   	
    }
    
    @Override
    //swipe to down
    public void onSwipeDown() 
    {
    
    }
}
