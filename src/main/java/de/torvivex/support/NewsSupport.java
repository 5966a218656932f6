/*
 * Fetches a six-line news packet from a web endpoint in the background and shows it once in an
 * alert dialog whose positive button opens a link, skipping packets whose ID was seen before.
 * getSharedNews keeps one instance per context. checkNews builds the URL and starts a
 * DownloadNewsTask, whose onPostExecute passes a complete packet to showNews on the UI thread.
 * Seen IDs are kept as keys in the default shared preferences.
 */
package de.torvivex.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.URL;
import java.util.Locale;

public class NewsSupport {

	private static NewsSupport _sharedNews;

	private AlertDialog.Builder _builder;
	private Context _ctx;

	private DialogInterface.OnClickListener _dialogClickListener;
	private DownloadNewsTask _dnt;
	
	private boolean _showing;
	
	/**
	 * Lines per packet, in order: ID, title, message, positive label, negative label, link.
	 */
	private int packetSize = 6;
	
	public NewsSupport(Context ctx) {
		_ctx = ctx;
		
		_builder = new AlertDialog.Builder(_ctx);
		
		_showing = false;
	}

	/**
	 * Contexts are compared by identity, so a call from another Activity cancels the old
	 * instance's download and binds a fresh instance to the new context.
	 */
	public static NewsSupport getSharedNews(Context ctx) {
		if (_sharedNews != null && _sharedNews._ctx != ctx) {
			_sharedNews.close();
			_sharedNews = null;
		}
		
		if (_sharedNews == null) {
			_sharedNews = new NewsSupport(ctx);
		}
		
		return _sharedNews;
	}
	
	public void close() {
		_builder = null;
		
		// Cancelling means onPostExecute is not called, so a closed instance shows no dialog
		// afterwards.
		if (_dnt != null && _dnt.isCancelled() == false) {
			_dnt.cancel(true);
		}
	}

	public void checkNews(boolean testing) {
		if (_showing == false) {
			// The news.url system property can override the base URL; the query carries the
			// package name, the language and, when testing, testmode=1.
			String baseString = System.getProperty("news.url", "https://news.example/tools/app/news.php") + "?app=";
			String languageID = "&lang=" + Locale.getDefault().getLanguage();
			String phoneType = "&android=1";
			String packageID = _ctx.getPackageName();
			String link = baseString + packageID + phoneType + languageID + (testing == false ? "" : "&testmode=1");

			Log.i("News Link", link);
			
			_showing = false;
			_dnt = new DownloadNewsTask(this);
			_dnt.execute(link);
		}
	}
	
	private void openUrl(String url) {
		_ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	private boolean isIdAlreadyUsed(String id) {
		boolean alreadyUsed = false;
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(_ctx);

		if (sp.contains(id)) {
			Log.i("ID already in use", id);
			
			alreadyUsed = true;
		}
		
		return alreadyUsed;
	}
	
	private void saveID(String id) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(_ctx);
		
		SharedPreferences.Editor spE = sp.edit();
		
		// The ID itself is the key; an empty value suffices because isIdAlreadyUsed checks only
		// for the key.
		spE.putString(id, "");
		
		spE.commit();
		
		Log.i("ID saved", id);
	}
	
	private class DownloadNewsTask extends AsyncTask<String, Void, String[]> {

		private NewsSupport _news;
		
		public DownloadNewsTask(NewsSupport news) {
			_news = news;
		}

		@Override
		protected void onCancelled() {
			Log.i("Thread", "cancelled");
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String[] doInBackground(String... urls) {
			String[] result = new String[packetSize];

			int i = 0;
			BufferedReader inputreader = null;
			
			try {
				URL url = new URL(urls[0]);
				
				inputreader = new BufferedReader(
						new InputStreamReader(url.openStream()));
				
				// Each line is stored before the bound is checked, so six lines fill indices 0 to
				// 5 and leave i = 5; a stream that ends after three lines puts null in result[3]
				// and exits with i = 3.
				for (i = 0; (result[i] = inputreader.readLine()) != null && i < packetSize - 1; i++) {

				}
			} catch (ConnectException ce) {
				ce.printStackTrace();
				Log.i("Connect", "Exception");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (inputreader != null) {
						inputreader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// all lines of a packet must have been read
			if (i != packetSize - 1 || result[i] == null) {
				// A short stream, a failed connection or any exception leaves i below 5 or
				// result[5] null, so showNews never gets a partial packet.
				result = null;
			}
			
			return result;
		}

		@Override
		protected void onPostExecute(String[] result) {
			if (result != null) {
				_news.showNews(result);
			}
		}

	}

	private void showNews(String[] result) {
		// The context is cast to Activity here, so instances must be built with an Activity.
		if ((((Activity)_ctx).isFinishing()) == false) {
			for(int i = 0; i < packetSize; i++) {
				Log.i("ShowNews", result[i]);
			}
			
			String newsID = result[0];
			
			if (isIdAlreadyUsed(newsID) == false) {
				// The ID is saved before the dialog appears, so a packet is offered only once even
				// if left unanswered.
				saveID(newsID);
	
				String titleString = result[1];
				String messageString = result[2];
				String yesString = result[3];
				String noString = result[4];
				
				final String linkString = result[5];
				
				_dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							openUrl(linkString);
							_showing = false;
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							dialog.dismiss();
							_showing = false;
							break;
						}
					}
				};

				_builder.setTitle(titleString).setMessage(messageString)
						.setPositiveButton(yesString, _dialogClickListener)
						.setNegativeButton(noString, _dialogClickListener)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								_showing = false;
							}
						});

				_builder.show();
				
				_showing = true;
			}
		}
	}

}
