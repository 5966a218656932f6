/*
 * Robolectric tests that walk MainActivity's screens over the bundled database: categories, the
 * tricks of one category, the steps of a trick, and going back. After each action the helpers run
 * the main looper over two seconds of simulated time, so fragment changes and list animations
 * finish before the checks. The expected titles, counts and texts come from the database asset,
 * such as five start rows and twelve tricks in all.
 */
package de.torvivex.zaubertricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.torvivex.support.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The screens as MainActivity joins them: category list, trick list, step view and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
		idle();
	}

	private static void idle() {
		// idleFor also moves Robolectric's clock forward, so work posted with a delay of up to two
		// seconds runs as well.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private ListView list() {
		return (ListView) activity.findViewById(R.id.lvCategory);
	}

	private void tap(int position) {
		// The category and trick screens both use the id lvCategory, so this taps a row in
		// whichever list is shown now.
		list().performItemClick(null, position, 0);
		idle();
	}

	private void click(int button) {
		activity.findViewById(button).performClick();
		idle();
	}

	private String title() {
		return activity.getTitle().toString();
	}

	private boolean homeShown() {
		// True when the up arrow set by enableHomeButton is showing.
		return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	private int drawable(String name) {
		// Turns a drawable name such as kat2 into its resource id, to compare with the id an
		// ImageView was loaded from.
		return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
	}

	private int picture(View cell, int image) {
		return shadowOf(((ImageView) cell.findViewById(image)).getDrawable()).getCreatedFromResId();
	}

	/** A fling on the step's picture from x0 over via to x1 within 20 ms. */
	private void fling(float x0, float via, float x1) {
		View picture = activity.findViewById(R.id.ivStep);
		long t = SystemClock.uptimeMillis();
		// y stays at 100 while x moves, for example by 200 px in 20 ms, about 10000 px/s, which is
		// fast enough to count as a fling.
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 100, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, via, 100, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, 100, 0));
		idle();
	}

	@Test
	public void startListsAllThenEachCategoryWithItsPicture() {
		// The start screen has the app title and no up arrow, and "Alle Tricks" comes before the
		// four categories.
		assertEquals("Zaubertricks", title());
		assertFalse(homeShown());
		String[] names = { "Alle Tricks", "Kartentricks", "Münztricks", "Seiltricks", "Alltagstricks" };
		assertEquals(names.length, list().getCount());
		for (int i = 0; i < names.length; i++) {
			Kategorie kat = (Kategorie) list().getItemAtPosition(i);
			assertEquals(names[i], kat.getName());
			View cell = list().getAdapter().getView(i, null, list());
			assertEquals(names[i], ((TextView) cell.findViewById(R.id.tvCell)).getText().toString());
			// Each row's picture is the drawable named kat followed by the category id.
			assertEquals(drawable("kat" + kat.getID()), picture(cell, R.id.ivCell));
		}
	}

	@Test
	public void categoryListsItsTricksAndAllListsEveryTrick() {
		tap(2);
		assertEquals("Münztricks", title());
		assertTrue(homeShown());
		// Position 2, Münztricks, holds three tricks, all of category 2, and its cells reuse the
		// category picture.
		assertEquals(3, list().getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(2, ((Trick) list().getItemAtPosition(i)).getKategorie());
		}
		View cell = list().getAdapter().getView(0, null, list());
		assertEquals("Die verschwundene Münze", ((TextView) cell.findViewById(R.id.tvCell)).getText().toString());
		assertEquals("Eine Münze verschwindet aus der Hand.", ((TextView) cell.findViewById(R.id.tvText)).getText().toString());
		assertEquals(drawable("kat2"), picture(cell, R.id.ivCell));

		activity.onBackPressed();
		idle();
		tap(0);
		assertEquals("Alle Tricks", title());
		// After going back, position 0 lists all twelve tricks.
		assertEquals(12, list().getCount());
	}

	@Test
	public void trickOpensAtStepOneWithItsPicture() {
		tap(1);
		tap(0);
		// A trick opens at step 1 with the title "(step/total) name" and the picture id_1_<step>.
		assertEquals("(1/4) Die gewählte Karte", title());
		assertEquals("Merke dir heimlich die unterste Karte des Stapels.",
				((TextView) activity.findViewById(R.id.tvStep)).getText().toString());
		assertEquals(drawable("id_1_1"), picture(activity.findViewById(android.R.id.content), R.id.ivStep));
	}

	@Test
	public void buttonsAndSwipesPageThroughTheStepsAndWrapAround() {
		tap(1);
		tap(0);
		// Going back from step 1 wraps to step 4, and going forward from 4 wraps to 1.
		click(R.id.btnPrevStep);
		assertEquals("(4/4) Die gewählte Karte", title());
		assertEquals(drawable("id_1_4"), picture(activity.findViewById(android.R.id.content), R.id.ivStep));
		click(R.id.btnNextStep);
		assertEquals("(1/4) Die gewählte Karte", title());
		click(R.id.btnNextStep);
		assertEquals("(2/4) Die gewählte Karte", title());
		assertEquals("Lass einen Zuschauer eine Karte ziehen, ansehen und oben auf den Stapel legen.",
				((TextView) activity.findViewById(R.id.tvStep)).getText().toString());
		// A fling to the left, with x falling from 300 to 100, moves to the next step; a fling to
		// the right moves to the previous one.
		fling(300, 200, 100);
		assertEquals("(3/4) Die gewählte Karte", title());
		fling(100, 200, 300);
		assertEquals("(2/4) Die gewählte Karte", title());
		// a fling that ends where it began counts as a touch, and goes back too
		fling(100, 130, 102);
		assertEquals("(1/4) Die gewählte Karte", title());
		// so does a plain tap
		fling(100, 100, 100);
		assertEquals("(4/4) Die gewählte Karte", title());
	}

	@Test
	public void recreatedActivityShowsItsRestoredScreenOnce() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// recreate rebuilds the activity from its saved state; llMain must then hold one fragment
		// view, not the restored one plus a newly added one.
		controller.recreate();
		idle();
		assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.llMain)).getChildCount());
	}

	@Test
	public void homeAndBackGoBackOneScreenEachTime() {
		tap(3);
		tap(1);
		assertTrue(title().startsWith("(1/"));
		// Each press of the up arrow pops one screen: from a trick to Seiltricks, then to the
		// start screen.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		idle();
		assertEquals("Seiltricks", title());
		assertEquals(3, list().getCount());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		idle();
		assertEquals("Zaubertricks", title());
		assertFalse(homeShown());
		assertEquals(5, list().getCount());

		tap(4);
		tap(0);
		// The back key goes back one screen, just as the up arrow does.
		activity.onBackPressed();
		idle();
		assertEquals("Alltagstricks", title());
		activity.onBackPressed();
		idle();
		assertEquals("Zaubertricks", title());
	}

	@Test
	public void getTricksGivesFavouritesForZeroAndTheCategoryOtherwise() {
		DataBaseHelper helper = DataBaseHelper.getSharedHelper(activity);
		// 0 gives the favourites, here tricks 1, 4 and 10, the same as getFavorites; any other
		// number filters by category, and 3 gives tricks 7 to 9.
		assertEquals("[1, 4, 10]", ids(helper.getTricks(0)));
		assertEquals(ids(helper.getFavorites()), ids(helper.getTricks(0)));
		assertEquals("[7, 8, 9]", ids(helper.getTricks(3)));
	}

	private static String ids(ArrayList<Trick> tricks) {
		// Reduces a trick list to its ids in order, so lists compare as strings such as [1, 4,
		// 10].
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (Trick t : tricks) {
			ids.add(t.getID());
		}
		return ids.toString();
	}
}
