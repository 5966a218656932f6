/*
 * Swaps ad views in and out of a layout container of an Activity. getSharedAdManager hands out one
 * static instance, the chained setters give it the container id and the testing flag, and each
 * nextAd call swaps a new ad view in. remove detaches the ad and clears the static field, so the
 * next getSharedAdManager call builds a fresh instance even for the same context.
 */
package de.torvivex.support;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.inneractive.api.ads.InneractiveAd;

/**
 * Shows the ad network's ads in a container of the activity, one at a time.
 */
public class AdSupport {

	private static AdSupport _sharedAdManager;

	private Context _ctx;
	/**
	 * View id looked up in the activity on every nextAd call; set it through setContainer before
	 * the first nextAd.
	 */
	private int _container;
	private boolean _testing;
	private InneractiveAd _ad;

	public AdSupport(Context ctx) {
		_ctx = ctx;
	}

	/**
	 * Keeps one instance per context, as NewsSupport.getSharedNews does: a different context
	 * removes the old one's ad first.
	 */
	public static AdSupport getSharedAdManager(Context ctx) {
		if (_sharedAdManager != null && _sharedAdManager._ctx != ctx) {
			_sharedAdManager.remove();
		}

		if (_sharedAdManager == null) {
			_sharedAdManager = new AdSupport(ctx);
		}

		return _sharedAdManager;
	}

	public AdSupport setContainer(int container) {
		_container = container;
		return this;
	}

	public AdSupport setTesting(boolean testing) {
		_testing = testing;
		return this;
	}

	/**
	 * Puts the next ad into the container, in place of the one shown before.
	 */
	public void nextAd() {
		// The stored context is cast to Activity for findViewById, so this instance must have been
		// built from an Activity, not an application context.
		ViewGroup container = (ViewGroup) ((Activity) _ctx).findViewById(_container);

		// Removing the previous ad first keeps exactly one ad in the container, which
		// MainActivityTest checks after a pause and resume.
		if (_ad != null) {
			container.removeView(_ad);
		}

		_ad = new InneractiveAd(_ctx, _testing);
		container.addView(_ad);
	}

	/**
	 * Takes the ad out of its container and lets the shared instance go.
	 */
	public void remove() {
		if (_ad != null) {
			((ViewGroup) _ad.getParent()).removeView(_ad);
			_ad = null;
		}

		_sharedAdManager = null;
	}
}
