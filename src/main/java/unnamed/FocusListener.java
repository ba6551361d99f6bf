/*
 * Audio-focus listener for the open-with player that pauses on any loss and resumes on regain only
 * when its own transient-loss pause stopped playback. The pausedByLoss flag carries that fact from
 * the loss to the gain, and every change ends with the activity redrawing its play button.
 */
package unnamed;

import android.media.AudioManager;

import mp3.cutter.ringtone.maker.trimmer.player_openwith;

/**
 * Pauses the player when audio focus is lost. After a transient loss that paused it, regaining
 * focus resumes playback.
 */
public class FocusListener implements AudioManager.OnAudioFocusChangeListener {

	player_openwith activity;
	/**
	 * True only from a transient loss that found the player playing until the next gain or
	 * permanent loss.
	 */
	boolean pausedByLoss;

	public FocusListener(player_openwith activity) {
		this.activity = activity;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		if (activity.mediaPlayer == null) {
			return;
		}
		switch (focusChange) {
		case AudioManager.AUDIOFOCUS_LOSS:
			// Clearing the flag here means a later gain leaves a permanently lost player paused.
			pausedByLoss = false;
			activity.mediaPlayer.pause();
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			// A player the user had already paused leaves the flag false, so the next gain does
			// not start it.
			if (activity.mediaPlayer.isPlaying()) {
				pausedByLoss = true;
				activity.mediaPlayer.pause();
			}
			break;
		case AudioManager.AUDIOFOCUS_GAIN:
			if (pausedByLoss) {
				pausedByLoss = false;
				activity.startPlayback();
			}
			break;
		}
		// Runs after every kind of change, including those the switch ignores.
		activity.updatePlayButton();
	}
}
