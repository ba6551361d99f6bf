// Stand-in for the ads SDK's AdView, which no registry here serves. It makes no network call and
// shows no ad: loadAd reports a plain grey banner as loaded on a later turn of the main loop.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A banner's height, 50dp, across the width it is given.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				(int) (50 * getResources().getDisplayMetrics().density));
	}

	/**
	 * Ignored in this stub; the SDK's view keeps the size, and its loadAd fails without one.
	 */
	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Likewise ignored.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		post(new Runnable() {
			public void run() {
				if (!destroyed && listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		destroyed = true;
	}
}
