/*
 * Stateless static helpers that act on the activity passed in. They add or replace a fragment in a
 * container id through the support fragment manager, optionally putting the change on the back
 * stack. They also pop that back stack, set the title, switch the action bar's up arrow on or off,
 * and run a staggered entry animation on a ListView.
 */
package de.torvivex.support;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;

/**
 * Fragment transactions, title and home button of the activity, and list animations.
 */
public class FragmentSupport {

	public static void addFragment(FragmentActivity activity, Fragment fragment, int container, boolean addToBackStack) {
		commit(activity.getSupportFragmentManager().beginTransaction().add(container, fragment), addToBackStack);
	}

	public static void replaceFragment(FragmentActivity activity, Fragment fragment, int container, boolean addToBackStack) {
		commit(activity.getSupportFragmentManager().beginTransaction().replace(container, fragment), addToBackStack);
	}

	/**
	 * add and replace both end here, so the back stack choice works the same for both; with false,
	 * popBack cannot undo the change.
	 */
	private static void commit(FragmentTransaction ft, boolean addToBackStack) {
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		// commit() schedules the transaction for the main thread rather than applying it at once,
		// and it throws if the activity has already saved its state.
		ft.commit();
	}

	public static void popBack(FragmentActivity activity) {
		// The pop also runs later on the main thread, and does nothing when the back stack is
		// empty.
		activity.getSupportFragmentManager().popBackStack();
	}

	public static void setTitle(Activity activity, int title) {
		activity.setTitle(title);
	}

	public static void setTitle(Activity activity, String title) {
		activity.setTitle(title);
	}

	public static void enableHomeButton(Activity activity) {
		// getActionBar() returns null when the activity's theme has no action bar, so both button
		// methods need such a theme.
		activity.getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public static void disableHomeButton(Activity activity) {
		activity.getActionBar().setDisplayHomeAsUpEnabled(false);
	}

	/**
	 * Lets the list's cells come in one after another with the given animation, each delay (a
	 * fraction of the animation's duration) after the one before.
	 */
	public static void startListViewLayoutAnimation(Activity activity, int anim, int listView, float delay, Animation.AnimationListener listener) {
		ListView lv = (ListView) activity.findViewById(listView);

		// Example: a 400 ms animation with delay 0.5 starts each next row 200 ms after the
		// previous one.
		lv.setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(activity, anim), delay));
		lv.setLayoutAnimationListener(listener);
		// Setting the controller alone only applies on the next layout pass; this starts the
		// animation now, and the listener hears its start and end.
		lv.startLayoutAnimation();
	}
}
