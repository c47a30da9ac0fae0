/*
 * Stand-in for the ad service, which is not rebuilt here: no ad ever loads. Only the members that
 * the rotate screen calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
