/*
 * Click listener for the holder view whose only act is finishing the activity, leaving the
 * player's release to the activity's own teardown.
 */
package unnamed;

import android.view.View;

import mp3.cutter.ringtone.maker.trimmer.player_openwith;

/**
 * A tap on the holder around the small window closes the player.
 */
public class HolderClickListener implements View.OnClickListener {

	player_openwith activity;

	public HolderClickListener(player_openwith activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
