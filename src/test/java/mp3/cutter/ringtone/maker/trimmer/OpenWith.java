/*
 * Manual runner rather than an assertion test: it plays whatever source the audio property names
 * through player_openwith and prints the screen's title, artist, playing state and seek bar before
 * and after one tap of play/pause.
 */
package mp3.cutter.ringtone.maker.trimmer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.maker.trimmer.ringtone.cutter.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the open-with player as the system does for "open with", here under Robolectric:
 * mvn -q test -Dtest=OpenWith -Daudio=PATH_OR_HTTP_URL -Dms=LENGTH_IN_MS
 * The device's decoder is not here, so the media player shadow is told the source's length.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenWith {

	@Test
	public void open() {
		// audio and ms must both be set; otherwise getProperty gives null and startsWith or
		// parseInt throws.
		String audio = System.getProperty("audio");
		Uri uri = audio.startsWith("http") ? Uri.parse(audio) : Uri.fromFile(new File(audio));
		// Registered under the same DataSource the activity will hand the player; the 0 is the
		// preparation delay, so preparation completes without waiting.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
				new MediaInfo(Integer.parseInt(System.getProperty("ms")), 0));
		player_openwith player = Robolectric.buildActivity(player_openwith.class,
				new Intent(Intent.ACTION_VIEW, uri)).setup().get();
		// Lets preparation and the media-store query answer run before the first print.
		shadowOf(Looper.getMainLooper()).idle();
		print(player);
		// The tap toggles, so the second print shows the opposite playing state.
		player.findViewById(R.id.playpause).performClick();
		print(player);
	}

	static void print(player_openwith player) {
		System.out.println("title: " + player.titleView.getText() + "\nartist: "
				+ player.artistView.getText() + "\nplaying: " + player.mediaPlayer.isPlaying()
				+ "\nseek bar: " + player.seekBar.getProgress() + " of " + player.seekBar.getMax());
	}
}
