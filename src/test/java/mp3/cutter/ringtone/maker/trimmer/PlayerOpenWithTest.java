/*
 * Robolectric tests for player_openwith, the small player started by an ACTION_VIEW intent.
 * Helpers register a 30-second MediaInfo for the source, build or open the activity, and idle the
 * main looper so preparation, the media-store answer and posted runnables run; tests then read the
 * activity's public fields and views. They cover naming from the media store or the Uri, the seek
 * bar loop and user seeks, play/pause by button, media keys and audio focus, finishing with player
 * release, recreation, the menu item that opens the song's row, failures and the banner.
 */
package mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.maker.trimmer.ringtone.cutter.R;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import unnamed.MusicPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerOpenWithTest {

	static final String PATH = "/sdcard/Music/song.mp3";

	/** Puts a song into the media store and gives its media store Uri. */
	static Uri addSongToMediaStore() {
		ContentValues song = new ContentValues();
		song.put(MediaStore.Audio.Media.DISPLAY_NAME, "song.mp3");
		song.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
		song.put(MediaStore.Audio.Media.TITLE, "Song Title");
		song.put(MediaStore.Audio.Media.ARTIST, "The Artist");
		return RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
	}

	/** The file Uri of a media store song. */
	static Uri fileOf(Uri song) {
		// Asks only for DATA, so column 0 is the stored file path; try-with-resources closes the
		// cursor.
		try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(song,
				new String[] { MediaStore.Audio.Media.DATA }, null, null, null)) {
			cursor.moveToFirst();
			// A file Uri lets a test open the same song both ways: by this path and by its content
			// Uri.
			return Uri.fromFile(new File(cursor.getString(0)));
		}
	}

	/** The screen for a 30 s source, built from its ACTION_VIEW intent but not yet created. */
	static ActivityController<player_openwith> build(Uri uri) {
		// 30000 ms becomes the seek bar's max; the 0 ms preparation delay makes preparation
		// complete as soon as the looper runs.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
				new MediaInfo(30000, 0));
		// Left uncreated so a test can register exceptions or step the lifecycle itself.
		return Robolectric.buildActivity(player_openwith.class, new Intent(Intent.ACTION_VIEW, uri));
	}

	static ActivityController<player_openwith> open(Uri uri) {
		// setup runs create, start, resume and visible; the idle then runs the prepared callback
		// and the query answer.
		ActivityController<player_openwith> controller = build(uri).setup();
		idle();
		return controller;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int playButtonImage(player_openwith activity) {
		ImageButton button = (ImageButton) activity.findViewById(R.id.playpause);
		// Shows whether updatePlayButton last chose the play or the pause image.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	static void press(player_openwith activity, int keyCode) {
		// A single ACTION_DOWN suffices for the keys tested here.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void playsAFileWithItsMediaStoreNames() {
		Uri song = addSongToMediaStore();
		player_openwith activity = open(fileOf(song)).get();

		assertEquals("Song Title", activity.titleView.getText().toString());
		assertEquals("The Artist", activity.artistView.getText().toString());
		assertEquals(View.VISIBLE, activity.artistView.getVisibility());
		// The id QueryHandler copied matches the number ending the inserted content Uri.
		assertEquals(ContentUris.parseId(song), activity.songId);
		// Preparation started playback on its own, set the max to the 30000 ms length, hid the
		// spinner and showed the title and buttons.
		assertTrue(activity.mediaPlayer.isPlaying());
		assertEquals(30000, activity.seekBar.getMax());
		assertEquals(View.VISIBLE, activity.seekBar.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.spinner).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.titleandbuttons).getVisibility());
		assertEquals(R.drawable.btn_pause_on, playButtonImage(activity));

		// A content Uri names its own row.
		activity = open(song).get();
		assertEquals("Song Title", activity.titleView.getText().toString());
		assertEquals("The Artist", activity.artistView.getText().toString());
	}

	@Test
	public void withoutAMediaStoreRowTheUriNamesTheSong() {
		player_openwith activity = open(Uri.fromFile(new File("/sdcard/other.mp3"))).get();

		// /sdcard/other.mp3 has no row, so the title falls back to the Uri's last segment, the
		// artist line hides and songId stays -1.
		assertEquals("other.mp3", activity.titleView.getText().toString());
		assertEquals(View.GONE, activity.artistView.getVisibility());
		assertEquals(-1, activity.songId);
		assertTrue(activity.mediaPlayer.isPlaying());
	}

	@Test
	public void seekBarFollowsThePlayerAndTheUserSeeks() {
		player_openwith activity = open(Uri.fromFile(new File(PATH))).get();
		SeekBar seekBar = activity.seekBar;
		assertEquals(0, seekBar.getProgress());

		// idleFor advances the fake clock; with a refresh every 200 ms, 1000 ms gives about five
		// updates, so progress can trail the true position by one interval, hence the 800 bound.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(activity.mediaPlayer.getCurrentPosition(), seekBar.getProgress());
		assertTrue(seekBar.getProgress() >= 800);

		// A key on the seek bar is the user's change: one step is a twentieth of the length.
		int before = seekBar.getProgress();
		seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		idle();
		// One step is 30000 / 20 = 1500 ms past before; the 1700 bound allows the little playback
		// time the idle adds.
		assertTrue(activity.mediaPlayer.getCurrentPosition() >= before + 1500);
		assertTrue(activity.mediaPlayer.getCurrentPosition() < before + 1700);
	}

	@Test
	public void playPauseButtonAndMediaKeysToggle() {
		player_openwith activity = open(Uri.fromFile(new File(PATH))).get();

		// The first click pauses because open left the player playing.
		activity.findViewById(R.id.playpause).performClick();
		assertFalse(activity.mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_play_on, playButtonImage(activity));
		// Paused, the seek bar no longer moves.
		int progress = activity.seekBar.getProgress();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(progress, activity.seekBar.getProgress());

		// PLAY_PAUSE toggles like the button and restarts the seek bar's movement.
		press(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		assertTrue(activity.mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_pause_on, playButtonImage(activity));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// 1000 ms of playing adds at least 800 ms, the same bound as the seek bar test.
		assertTrue(activity.seekBar.getProgress() >= progress + 800);

		// PAUSE and PLAY are handled as well as the toggle key.
		press(activity, KeyEvent.KEYCODE_MEDIA_PAUSE);
		assertFalse(activity.mediaPlayer.isPlaying());
		press(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
		assertTrue(activity.mediaPlayer.isPlaying());
	}

	@Test
	public void audioFocusLossPausesAndOnlyATransientLossResumes() {
		player_openwith activity = open(Uri.fromFile(new File(PATH))).get();
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The listener the activity registered with its last focus request.
		AudioManager.OnAudioFocusChangeListener focus =
				shadowOf(audioManager).getLastAudioFocusRequest().listener;

		// A transient loss while playing sets pausedByLoss, so the next gain resumes.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(activity.mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_play_on, playButtonImage(activity));
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(activity.mediaPlayer.isPlaying());
		assertEquals(R.drawable.btn_pause_on, playButtonImage(activity));

		// A permanent loss clears the flag, so the following gain leaves the player paused.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertFalse(activity.mediaPlayer.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertFalse(activity.mediaPlayer.isPlaying());

		// A transient loss while paused by the user must not start playback on regain.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertFalse(activity.mediaPlayer.isPlaying());
	}

	@Test
	public void backHolderTapAndLeavingReleaseAndFinish() {
		player_openwith activity = open(Uri.fromFile(new File(PATH))).get();
		MusicPlayer player = activity.mediaPlayer;
		// BACK finishes and releases the player; END is the shadow's state after release.
		press(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		ActivityController<player_openwith> controller = open(Uri.fromFile(new File(PATH)));
		player = controller.get().mediaPlayer;
		// The holder tap only finishes; the player reaches END once the lifecycle is driven
		// through destroy.
		controller.get().findViewById(R.id.holderlayout).performClick();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

		controller = open(Uri.fromFile(new File(PATH)));
		player = controller.get().mediaPlayer;
		// Leaving by the user after pause both finishes and releases, without destroy being
		// driven.
		controller.pause().userLeaving();
		assertTrue(controller.get().isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void aRecreatedScreenTakesOverThePlayer() {
		ActivityController<player_openwith> controller = open(Uri.fromFile(new File(PATH)));
		MusicPlayer player = controller.get().mediaPlayer;

		// recreate destroys and rebuilds the activity, yet the same MusicPlayer carries on
		// playing, its context now the new activity, and the new screen shows its title and
		// buttons.
		controller.recreate();
		idle();
		assertSame(player, controller.get().mediaPlayer);
		assertSame(controller.get(), player.context);
		assertTrue(player.isPlaying());
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.titleandbuttons).getVisibility());
	}

	@Test
	public void openInMusicOnlyWithASongId() {
		player_openwith activity = open(Uri.fromFile(new File("/sdcard/other.mp3"))).get();
		// RoboMenu stands in for the system menu so the options callbacks can be called directly.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// With songId at -1, onPrepareOptionsMenu returns false and item 1 stays hidden.
		assertFalse(activity.onPrepareOptionsMenu(menu));
		assertFalse(menu.findItem(1).isVisible());

		Uri song = addSongToMediaStore();
		activity = open(fileOf(song)).get();
		menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertTrue(activity.onPrepareOptionsMenu(menu));
		assertTrue(menu.findItem(1).isVisible());
		// Selecting item 1 starts ACTION_VIEW on the content Uri of the song's row and finishes
		// this screen.
		assertTrue(activity.onOptionsItemSelected(menu.findItem(1)));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(song, started.getData());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noDataOrAFailingSourceCloses() {
		// An ACTION_VIEW intent without data finishes during create.
		player_openwith activity = Robolectric.buildActivity(player_openwith.class,
				new Intent(Intent.ACTION_VIEW)).create().get();
		assertTrue(activity.isFinishing());

		Uri broken = Uri.fromFile(new File("/sdcard/broken.mp3"));
		// addException makes setDataSource on this source throw, which the activity turns into the
		// failed toast and a finish, all within create.
		ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				broken), new IOException("unreadable"));
		activity = Robolectric.buildActivity(player_openwith.class,
				new Intent(Intent.ACTION_VIEW, broken)).create().get();
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.failed), ShadowToast.getTextOfLatestToast());

		// A player error reported while playing closes the screen with the same toast.
		ShadowToast.reset();
		activity = open(Uri.fromFile(new File(PATH))).get();
		// Calls the error listener the activity set on its player, with what 1 and extra 0, as a
		// failing player would.
		shadowOf(activity.mediaPlayer).invokeErrorListener(1, 0);
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerIsShownOnceLoadedAndRebuiltOnConfigurationChange() {
		// After create alone the banner sits in its container, hidden, because its load is
		// reported on a later turn of the main loop.
		ActivityController<player_openwith> controller = build(Uri.fromFile(new File(PATH))).create();
		LinearLayout container = (LinearLayout) controller.get().findViewById(R.id.linearlayout_ad);
		View banner = controller.get().adView;
		assertEquals(1, container.getChildCount());
		assertSame(banner, container.getChildAt(0));
		assertEquals(View.GONE, banner.getVisibility());
		// View.post on a detached view waits until it is attached, which visible does; the load
		// callback then runs and AdEventListener shows the banner.
		controller.start().resume().visible();
		assertEquals(View.VISIBLE, banner.getVisibility());

		Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The container found before the change now holds a different AdView, so the banner is
		// rebuilt in place and adView points at the new one.
		controller.configurationChange(landscape);
		// Lets the new banner's posted load callback run so it turns visible.
		idle();
		assertEquals(1, container.getChildCount());
		assertNotSame(banner, container.getChildAt(0));
		assertSame(controller.get().adView, container.getChildAt(0));
		assertEquals(View.VISIBLE, controller.get().adView.getVisibility());
	}
}
