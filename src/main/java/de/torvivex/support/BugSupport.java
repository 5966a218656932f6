/*
 * Stores the stack trace of an uncaught exception in the default shared preferences under one key,
 * then hands the crash on to the default handler that was installed before. On a later start,
 * enableReports finds that stored trace, deletes it and opens a share chooser with it as plain
 * text. The handler wraps whatever default handler existed when it was installed.
 */
package de.torvivex.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Keeps the report of a crash and offers it to the user to send on the next start.
 */
public class BugSupport {

	private static final String REPORT = "bugreport";

	/**
	 * Installs the crash handler once, and offers a report kept from an earlier crash.
	 */
	public static void enableReports(Activity activity) {
		final Context ctx = activity.getApplicationContext();
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

		// Activities call this on every start, and this check keeps the handler from being wrapped
		// around itself again; instanceof is also false for null, so with no previous handler one
		// is still installed.
		if (previous instanceof ReportHandler == false) {
			Thread.setDefaultUncaughtExceptionHandler(new ReportHandler(ctx, previous));
		}

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		String report = sp.getString(REPORT, null);

		if (report != null) {
			// The report is deleted before the chooser opens, so it is offered only once, even if
			// the user cancels the chooser.
			sp.edit().remove(REPORT).commit();

			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_TEXT, report);
			activity.startActivity(Intent.createChooser(send, null));
		}
	}

	/**
	 * Keeps the crash's stack trace, then hands the crash on to the handler that was there before.
	 */
	private static class ReportHandler implements Thread.UncaughtExceptionHandler {

		private Context _ctx;
		private Thread.UncaughtExceptionHandler _previous;

		public ReportHandler(Context ctx, Thread.UncaughtExceptionHandler previous) {
			_ctx = ctx;
			_previous = previous;
		}

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			// commit() writes before it returns, so the trace is on disk before the previous
			// handler runs, which on Android usually ends the process.
			PreferenceManager.getDefaultSharedPreferences(_ctx).edit()
					.putString(REPORT, Log.getStackTraceString(ex)).commit();

			// With no previous handler the crash is only recorded and goes no further.
			if (_previous != null) {
				_previous.uncaughtException(thread, ex);
			}
		}
	}
}
