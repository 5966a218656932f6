/*
 * Robolectric tests of what MainActivity sets up and tears down around its screens. One ad must be
 * shown after resume and be gone after destroy. The shared database must be closed on destroy, and
 * a news reply that arrives later must show no dialog. A crash must be stored and handed on, and
 * then offered exactly once on the next start. A local HttpServer that waits on a latch acts as a
 * slow news server, reached through the news.url system property.
 */
package de.torvivex.zaubertricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import de.torvivex.support.DataBaseSupport;
import de.torvivex.support.R;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What MainActivity starts and releases beside the screens: ads, bug reports, the database.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void resumeShowsOneAdAndDestroyRemovesIt() {
		// setup() runs create, start and resume, so the ad is already there; the text "Ad" rather
		// than "Ad (test)" shows that testing is off.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ViewGroup ads = (ViewGroup) controller.get().findViewById(R.id.llAdMob);
		assertEquals(1, ads.getChildCount());
		assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());

		// A second resume must swap the ad, not add another, so the count stays 1.
		controller.pause().resume();
		assertEquals(1, ads.getChildCount());

		controller.pause().stop().destroy();
		assertEquals(0, ads.getChildCount());
	}

	@Test
	public void destroyClosesTheDatabaseAndCancelsThePendingNews() throws Exception {
		final CountDownLatch answer = new CountDownLatch(1);
		// Port 0 lets the system pick a free port, which is read back for the URL below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				// Holding the reply until after destroy keeps the news request in flight while the
				// activity ends.
				answer.await();
			} catch (InterruptedException e) {
			}
			// A full six-line packet, so a missing dialog can only come from the request being
			// dropped, not from a bad reply.
			byte[] packet = "9\nNeu\nNeue Tricks\nJa\nNein\nhttp://127.0.0.1/\n".getBytes();
			exchange.sendResponseHeaders(200, packet.length);
			exchange.getResponseBody().write(packet);
			exchange.close();
		});
		server.start();
		System.setProperty("news.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");

		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// getSharedHelper returns the helper cached for this activity, so this is the same
		// database that onDestroy must close.
		SQLiteDatabase db = DataBaseSupport.getSharedHelper(controller.get()).getDatabase();
		controller.pause().stop().destroy();
		assertFalse(db.isOpen());

		answer.countDown();
		// Gives the late reply about one second (50 × 20 ms) to arrive, running the main thread's
		// posted work after each pause.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		server.stop(0);
	}

	@Test
	public void aCrashIsKeptHandedOnAndOfferedOnceAtTheNextStart() throws Exception {
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// The test's own default handler stands in place of the process-ending one, so it sees
		// whether the app's handler passes the crash on.
		Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> handedOn.add(crash));
		try {
			Robolectric.setupActivity(MainActivity.class);
			final RuntimeException crash = new RuntimeException("Kaputt");
			// An exception thrown on a separate thread reaches the default handler, and join
			// returns only after that handler has run on the dying thread.
			Thread thread = new Thread(() -> { throw crash; });
			thread.start();
			thread.join();
			assertEquals(1, handedOn.size());
			assertEquals(crash, handedOn.get(0));

			// The second start finds the stored trace and starts a chooser that wraps an
			// ACTION_SEND intent carrying it.
			Intent chooser = shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Kaputt"));

			// The third start finds nothing, because the second start deleted the report.
			assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedActivity());
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
