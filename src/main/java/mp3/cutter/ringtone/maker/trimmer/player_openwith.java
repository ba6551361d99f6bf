/*
 * Activity that plays a single audio URI delivered as intent data, with a title, an artist, a seek
 * bar, a play/pause button and a banner ad. onCreate builds the views and either takes over a
 * retained MusicPlayer or creates one and prepares it asynchronously. onPrepared then starts
 * playback, requests transient audio focus and schedules progress updates on the shared handler.
 * QueryHandler looks up title and artist metadata from the content or MediaStore entry. The player
 * is passed across configuration changes through onRetainNonConfigurationInstance, and it is
 * released on destroy, on leaving the app, or on the back or stop keys.
 */
package mp3.cutter.ringtone.maker.trimmer;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.maker.trimmer.ringtone.cutter.R;

import unnamed.AdEventListener;
import unnamed.FocusListener;
import unnamed.HolderClickListener;
import unnamed.MusicPlayer;
import unnamed.ProgressUpdater;
import unnamed.QueryHandler;
import unnamed.SeekListener;

public class player_openwith extends Activity implements OnCompletionListener,
		OnErrorListener, OnPreparedListener {
	public Handler handler;
	private boolean ready, ended = false;
	private AudioManager audioManager;
	public MusicPlayer mediaPlayer;
	public TextView titleView, artistView, loadingView;
	private int duration;
	/**
	 * Stays -1 unless set elsewhere. onPrepareOptionsMenu shows the "open in music" item only when
	 * it is 0 or more.
	 */
	public long songId = -1;
	public SeekBar seekBar;
	private Uri fileUri;

	public AdView adView;

	private AudioManager.OnAudioFocusChangeListener focusListener = new FocusListener(
			this);

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekListener(
			this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// With no intent or no URI there is nothing to play, so the activity finishes before the
		// handler or player exist; releasePlayer checks both for null.
		if (intent == null) {
			finish();
		} else {
			fileUri = intent.getData();
			if (fileUri == null) {
				finish();
			} else {
				String scheme = fileUri.getScheme();
				setVolumeControlStream(AudioManager.STREAM_MUSIC);
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				setContentView(R.layout.player_open_with);
				findViewById(R.id.holderlayout).setOnClickListener(
						new HolderClickListener(this));
				titleView = (TextView) findViewById(R.id.title);
				artistView = (TextView) findViewById(R.id.artist);
				loadingView = (TextView) findViewById(R.id.loading);
				if (scheme.equals("http")) {
					loadingView.setText("...");
				} else {
					loadingView.setVisibility(View.GONE);
				}
				seekBar = (SeekBar) findViewById(R.id.progress);
				handler = new Handler();
				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// A player handed on by onRetainNonConfigurationInstance is taken over, not rebuilt.
				MusicPlayer retained = (MusicPlayer) getLastNonConfigurationInstance();
				mediaPlayer = retained != null ? retained : new MusicPlayer();
				// A retained player still points at the old activity, so its context and listeners
				// are rebound to this instance.
				mediaPlayer.context = this;
				mediaPlayer.setOnPreparedListener(mediaPlayer);
				mediaPlayer.setOnErrorListener(mediaPlayer.context);
				mediaPlayer.setOnCompletionListener(mediaPlayer.context);
				try {
					// There are three cases here: a new player is prepared asynchronously; a
					// retained player that is already prepared gets onPrepared called directly,
					// because its prepare callback has already fired; a retained player still
					// preparing is left to call back when it finishes.
					if (retained == null) {
						mediaPlayer.setDataSource(mediaPlayer.context, fileUri);
						mediaPlayer.prepareAsync();
					} else if (retained.prepared) {
						onPrepared(retained);
					}
				} catch (Exception ex) {
					Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT)
							.show();
					finish();
					return;
				}
				AsyncQueryHandler queryHandler = new QueryHandler(this,
						getContentResolver());
				// For MediaStore URIs only the title and artist columns are requested; other
				// content providers are queried for all columns.
				if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
					if (fileUri.getAuthority() == MediaStore.AUTHORITY) {
						queryHandler.startQuery(0, null, fileUri, new String[] {
								MediaStore.Audio.Media.TITLE,
								MediaStore.Audio.Media.ARTIST }, null, null,
								null);
					} else {
						queryHandler.startQuery(0, null, fileUri, null, null,
								null, null);
					}
				} else if (scheme.equals(ContentResolver.SCHEME_FILE)) {
					// Plain files are matched to a MediaStore row by their DATA path, and the _ID
					// column is requested along with title and artist.
					String path = fileUri.getPath();
					queryHandler.startQuery(0, null,
							MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							new String[] { MediaStore.Audio.Media._ID,
									MediaStore.Audio.Media.TITLE,
									MediaStore.Audio.Media.ARTIST },
							MediaStore.Audio.Media.DATA + "=?",
							new String[] { path }, null);
				} else {
					// Other schemes, such as http, get no metadata query; names are filled from
					// the URI once the player is prepared.
					if (mediaPlayer.prepared) {
						setNames();
					}
				}
				loadAd();
			}
		}
	}




	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		loadAd();
	}

	private void loadAd() {

		try {
			// The previous banner is destroyed before a new one replaces it in the container.
			if (adView != null) {
				adView.destroy();
				adView = null;
			}
			// Build a fresh banner, put it in the ad container and load a request; it starts hidden.
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getResources().getString(R.string.AD_UNIT_ID_banner));
			LinearLayout layout = (LinearLayout) findViewById(R.id.linearlayout_ad);
			layout.removeAllViews();
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
							"YOUR_TEST_DEVICE_ID").build();
			adView.loadAd(adRequest);
			adView.setVisibility(View.GONE);
			adView.setAdListener(new AdEventListener(this));
		} catch (Exception e) {
			// Ad failures are only logged, so playback setup continues regardless.
			e.printStackTrace();
		}
	}



	@Override
	protected void onPause() {

		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	public void onDestroy() {
		releasePlayer();
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Clearing the field hands the player to the next instance; otherwise onDestroy's
	 * releasePlayer would release the very player being retained.
	 */
	public Object onRetainNonConfigurationInstance() {
		MusicPlayer p = mediaPlayer;
		mediaPlayer = null;
		return p;
	}

	private void releasePlayer() {
		if (handler != null) {
			// Removes every pending callback, including queued progress updates, before the player
			// is released.
			handler.removeCallbacksAndMessages(null);
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			audioManager.abandonAudioFocus(focusListener);
		}
	}

	/**
	 * Leaving the activity, for example by pressing Home, stops playback and closes the activity
	 * instead of letting it play in the background.
	 */
	public void onUserLeaveHint() {
		releasePlayer();
		finish();
		super.onUserLeaveHint();
	}

	public void onPrepared(MediaPlayer player) {
		// Preparation can complete after finish has been called by an error or a key press, so
		// late callbacks are ignored.
		if (isFinishing()) {
			return;
		}
		mediaPlayer = (MusicPlayer) player;
		setNames();
		mediaPlayer.start();
		findViewById(R.id.spinner).setVisibility(View.GONE);
		duration = mediaPlayer.getDuration();
		// The seek bar is sized and shown only for a nonzero duration in milliseconds; for
		// example, a 180000 ms track gives the bar a range of 0 to 180000.
		if (duration != 0) {
			seekBar.setMax(duration);
			seekBar.setVisibility(View.VISIBLE);
		}
		seekBar.setOnSeekBarChangeListener(seekListener);
		loadingView.setVisibility(View.GONE);
		findViewById(R.id.titleandbuttons).setVisibility(View.VISIBLE);
		audioManager.requestAudioFocus(focusListener,
				AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		// The first progress update runs 200 ms after playback starts.
		handler.postDelayed(new ProgressUpdater(this), 200);
		updatePlayButton();
	}

	/**
	 * Requests focus again and restarts progress updates, since updatePlayButton removes all
	 * handler callbacks whenever playback is paused.
	 */
	public void startPlayback() {
		audioManager.requestAudioFocus(focusListener,
				AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		mediaPlayer.start();
		handler.postDelayed(new ProgressUpdater(this), 200);
	}

	public void setNames() {

		if (TextUtils.isEmpty(titleView.getText())) {
			titleView.setText(fileUri.getLastPathSegment());
		}
		if (TextUtils.isEmpty(artistView.getText())) {
			artistView.setVisibility(View.GONE);
		} else {
			artistView.setVisibility(View.VISIBLE);
		}
	}

	public void updatePlayButton() {
		ImageButton b = (ImageButton) findViewById(R.id.playpause);
		if (b == null) {
			return;
		}
		if (mediaPlayer.isPlaying()) {
			b.setImageResource(R.drawable.btn_pause_on);
		} else {
			b.setImageResource(R.drawable.btn_play_on);
			// While paused or finished, pending progress updates are cancelled; startPlayback
			// posts them again.
			handler.removeCallbacksAndMessages(null);
		}
	}

	public boolean onError(MediaPlayer player, int what, int extra) {
		Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show();
		finish();
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion.
		return true;
	}

	public void onCompletion(MediaPlayer player) {
		if (seekBar != null) {
			// Pins the bar to its end; updatePlayButton then shows the play icon and stops the
			// updates.
			seekBar.setProgress(duration);
		}
		updatePlayButton();
	}

	public void playPauseClicked(View view) {
		// The player may already have been released or handed off, so taps do nothing then.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			} else {
				startPlayback();
			}
			updatePlayButton();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, 1, Menu.NONE, "open in music");
		return true;
	}

	public boolean onPrepareOptionsMenu(Menu menu) {

		MenuItem item = menu.findItem(1);

		if (songId >= 0) {
            item.setVisible(true);
		} else {
			item.setVisible(false);
			// Returning false keeps the menu from being shown at all while no songId is known.
			return false;
		}
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// Opens the song in the music app by its media store id and closes the preview.
			startActivity(new Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId)));
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_HEADSETHOOK:
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			} else {
				startPlayback();
			}
			updatePlayButton();
			break;
		case KeyEvent.KEYCODE_MEDIA_PLAY:
			startPlayback();
			updatePlayButton();
			break;
		 case KeyEvent.KEYCODE_MEDIA_PAUSE: 
			 if (mediaPlayer.isPlaying()) { mediaPlayer.pause(); } 
			 updatePlayButton(); 
		 	break;
		// These keys are consumed by returning true but trigger no action.
		case KeyEvent.KEYCODE_MEDIA_NEXT:
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			break;
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_MEDIA_STOP:
			// Back and stop release the player before finishing, so audio halts immediately.
			releasePlayer();
			finish();
			break;
		default:
			result = super.onKeyDown(keyCode, keyEvent);
			break;
		}
		return result;
	}
}
