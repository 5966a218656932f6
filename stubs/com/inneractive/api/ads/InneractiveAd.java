// Stand-in for the ad network's ad view: it fetches no ads and shows a plain placeholder,
// a solid box with the word "Ad", marked as a test ad when testing is on.
package com.inneractive.api.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class InneractiveAd extends TextView {

	public InneractiveAd(Context ctx, boolean testing) {
		super(ctx);
		setText(testing ? "Ad (test)" : "Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
		setHeight(60);
	}
}
