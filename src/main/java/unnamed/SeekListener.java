/*
 * Seek-bar listener that turns user changes into seekTo calls on the activity's player, taking
 * progress as a position in milliseconds.
 */
package unnamed;

import android.widget.SeekBar;

import mp3.cutter.ringtone.maker.trimmer.player_openwith;

/**
 * Seeks the player to where the user drags the seek bar; changes made by the code are ignored.
 */
public class SeekListener implements SeekBar.OnSeekBarChangeListener {

	player_openwith activity;

	public SeekListener(player_openwith activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is false for ProgressUpdater's setProgress calls, so the periodic refresh never
		// seeks the player to where it already is.
		if (fromUser && activity.mediaPlayer != null) {
			activity.mediaPlayer.seekTo(progress);
		}
	}

	/**
	 * Start and stop of a drag need no action, since each change during it has already seeked.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
