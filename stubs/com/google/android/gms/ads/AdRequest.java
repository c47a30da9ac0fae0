/*
 * Stand-in for the ad service, which is not rebuilt here: no ad ever loads. Only the members that
 * the rotate screen calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
