/*
 * Robolectric tests of the news dialog that MainActivity shows on resume, served by NewsServer
 * from a temporary folder. Each test writes the reply lines with keep, starts the activity, and
 * polls the main looper through awaitNews until a dialog appears or the time runs out. A reply is
 * six lines: id, title, message, positive label, negative label and link.
 */
package de.torvivex.zaubertricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * News on resume, fetched from the stand-in news server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = NewsServer.start(0, data.getRoot());
		// The news.url property points the app at this server; port 0 passed to start picked a
		// free port.
		System.setProperty("news.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/tools/app/news.php");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void keep(String... lines) throws Exception {
		// The name is the one NewsServer looks up for app de.torvivex.zaubertricks2 in the default
		// locale's language, for example de.torvivex.zaubertricks2_de.txt under a German locale.
		File packet = new File(data.getRoot(), "de.torvivex.zaubertricks2_" + Locale.getDefault().getLanguage() + ".txt");
		Files.write(packet.toPath(), Arrays.asList(lines));
	}

	/** The newest news dialog, once one shows or the time is up. */
	private static AlertDialog awaitNews(long millis) throws InterruptedException {
		// The 20 ms sleeps let the background request run in real time; the loop stops as soon as
		// any dialog exists, so an earlier dialog must be reset first.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end
				&& ShadowAlertDialog.getLatestAlertDialog() == null; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void resumeShowsTheNewsOncePerIdAndThePositiveButtonOpensItsLink() throws Exception {
		keep("7", "Neue Tricks", "Drei neue Kartentricks.", "Ansehen", "Später", "http://127.0.0.1/neu");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

		AlertDialog news = awaitNews(5000);
		assertNotNull(news);
		assertEquals("Neue Tricks", shadowOf(news).getTitle().toString());
		assertEquals("Drei neue Kartentricks.", shadowOf(news).getMessage().toString());
		assertEquals("Ansehen", news.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Später", news.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		// The positive button must start ACTION_VIEW on the sixth line; idle runs the work the
		// click posted before the check.
		news.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/neu", view.getDataString());

		// Clearing the last dialog lets awaitNews see only a new one; resuming again with the same
		// id 7 must show nothing.
		ShadowAlertDialog.reset();
		controller.pause().resume();
		assertNull(awaitNews(1000));
	}

	@Test
	public void aShortReplyShowsNothing() throws Exception {
		// Only five lines, with no link: a reply this short must show no dialog.
		keep("8", "Neue Tricks", "Drei neue Kartentricks.", "Ansehen", "Später");
		Robolectric.setupActivity(MainActivity.class);

		assertNull(awaitNews(1000));
	}
}
