/*
 * Runs the app without a device, as a test that checks nothing. It starts MainActivity under
 * Robolectric, gives a news reply about a second to arrive, then prints the title, the category
 * names, the ad text and the news dialog if there is one.
 */
package de.torvivex.zaubertricks;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.torvivex.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host: Robolectric launches MainActivity, and its first screen is printed.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// a moment for the news server to answer
		for (int i = 0; i < 50; i++) {
			// The sleep gives the request's thread real time to run, and idle then runs on the
			// main thread whatever that request posted.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}

		System.out.println("Title: " + activity.getTitle());
		ListView list = (ListView) activity.findViewById(R.id.lvCategory);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + ((Kategorie) list.getItemAtPosition(i)).getName());
		}
		ViewGroup ads = (ViewGroup) activity.findViewById(R.id.llAdMob);
		// Relies on the ad view already sitting in its container after setup, as MainActivityTest
		// checks.
		System.out.println("Ad: " + ((TextView) ads.getChildAt(0)).getText());
		AlertDialog news = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// With no server or no reply for this app and language no dialog appears, so this line is
		// printed only sometimes.
		if (news != null) {
			System.out.println("News: " + shadowOf(news).getTitle() + " - " + shadowOf(news).getMessage());
		}
	}
}
