/*
 * MediaPlayer subclass that marks preparation done in its public prepared flag and then forwards
 * to whichever activity its context field points at; other classes read the flag to decide whether
 * names can be set yet.
 */
package unnamed;

import android.media.MediaPlayer;

import mp3.cutter.ringtone.maker.trimmer.player_openwith;

/**
 * The open-with player's MediaPlayer. It is its own prepared listener and hands the prepared
 * player on to its activity.
 */
public class MusicPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener {

	/**
	 * Public and reassignable, so a recreated activity can take over this same player.
	 */
	public player_openwith context;
	public boolean prepared;

	@Override
	public void onPrepared(MediaPlayer player) {
		// Set before forwarding, so code reached from onPrepared already sees it.
		prepared = true;
		context.onPrepared(player);
	}
}
