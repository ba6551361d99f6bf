/*
 * Self-reposting loop on the activity's handler; each run copies the playing position to the seek
 * bar and schedules the next run.
 */
package unnamed;

import mp3.cutter.ringtone.maker.trimmer.player_openwith;

/**
 * Moves the seek bar to the playing position every 200 ms while the activity has its player.
 */
public class ProgressUpdater implements Runnable {

	player_openwith activity;

	public ProgressUpdater(player_openwith activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A run that finds mediaPlayer null does not repost, which ends the loop.
		if (activity.mediaPlayer != null) {
			// Positions are milliseconds, matching a seek bar whose max is the length, e.g. 30000
			// for a 30 s song.
			activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
			activity.handler.postDelayed(this, 200);
		}
	}
}
