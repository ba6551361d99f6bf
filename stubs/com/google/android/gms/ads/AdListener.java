// Stand-in for the ads SDK's AdListener, which no registry here serves: only the callback this
// app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Called once the banner has loaded. */
	public void onAdLoaded() {
	}
}
