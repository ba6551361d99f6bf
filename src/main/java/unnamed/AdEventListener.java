/*
 * Relays the ad library's load callback to the open-with player, reading the activity's adView
 * field only when the callback fires rather than holding a view of its own.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import mp3.cutter.ringtone.maker.trimmer.player_openwith;

/**
 * Shows the banner, which loadAd hid, once it has loaded.
 */
public class AdEventListener extends AdListener {

	player_openwith activity;

	public AdEventListener(player_openwith activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		activity.adView.setVisibility(View.VISIBLE);
	}
}
