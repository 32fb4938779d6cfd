// Stand-in for the ad SDK's AdListener (com.google.android.gms:play-services-ads is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
