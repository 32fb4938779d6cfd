// Stand-in for the ad SDK's AdView (com.google.android.gms:play-services-ads is not served here).
// A plain grey banner that shows no ad; loadAd reports onAdLoaded to the listener once posted.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF9E9E9E);
	}

	/**
	 * Always posts onAdLoaded; the SDK calls it only once an ad loads.
	 */
	public void loadAd(AdRequest adRequest) {
		post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}
}
