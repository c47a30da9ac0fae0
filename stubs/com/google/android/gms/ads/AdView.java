/*
 * Stand-in for the ad service, which is not rebuilt here: no ad ever loads. Only the members that
 * the rotate screen calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner that shows nothing. */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	/**
	 * Ignored here, whereas the library throws when a size is set twice.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
