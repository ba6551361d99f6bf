/*
 * Robolectric tests for AudioOptions, the screen given a trimmed file's path in its "Uri" extra.
 * Each test starts from a fresh activity with both GlobelData flags cleared, then drives the
 * buttons: Start reveals and animates the checkbox panel, Done writes the path to every checked
 * sound setting, Share and Open hand a file Uri on, and Cancel or Back either finish or show the
 * rating dialog once.
 */
package mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.maker.trimmer.ringtone.cutter.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioOptionsTest {

	static final String PATH = "/sdcard/mp3cutter/Trimmed/tone.mp3";

	AudioOptions activity;

	/**
	 * Also called mid-test for a fresh screen; it clears both static flags first because they
	 * outlive any one activity and steer Back and Cancel.
	 */
	@Before
	public void start() {
		GlobelData.isratingshown = false;
		GlobelData.is_trimer_needrefresh = false;
		activity = Robolectric.buildActivity(AudioOptions.class,
				new Intent().putExtra("Uri", PATH)).setup().get();
	}

	@Test
	public void startRevealsTheOptions() {
		assertEquals(View.GONE, activity.checkContainer.getVisibility());
		activity.findViewById(R.id.btn_sart).performClick();
		assertEquals(View.VISIBLE, activity.checkContainer.getVisibility());
		// The animation is only checked to be attached, not run.
		assertNotNull(activity.findViewById(R.id.lnr_anim).getAnimation());
	}

	@Test
	public void doneSetsEachCheckedToneOrSaysNoneWasSelected() {
		// With nothing checked, Done only toasts and writes no setting.
		activity.findViewById(R.id.btn_done).performClick();
		assertEquals("No Options Selected", ShadowToast.getTextOfLatestToast());

		activity.ringCheckBox.setChecked(true);
		activity.alarmCheckBox.setChecked(true);
		activity.findViewById(R.id.btn_done).performClick();
		assertEquals(PATH, Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
		assertEquals(PATH, Settings.System.getString(activity.getContentResolver(), Settings.System.ALARM_ALERT));
		assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.NOTIFICATION_SOUND));
		// Only the latest toast is checked, and with ringtone and alarm both set it is the
		// alarm's.
		assertEquals("Alarm Tone Set Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareAndOpenHandTheFileOn() {
		activity.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent travels inside the chooser's EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("audio/*", share.getType());
		assertEquals(Uri.fromFile(new File(PATH)), share.getParcelableExtra(Intent.EXTRA_STREAM));

		activity.findViewById(R.id.btn_open).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(new File(PATH)), open.getData());
		assertEquals("audio/*", open.getType());
	}

	@Test
	public void cancelClosesOrOffersTheRatingOnce() {
		// Flags cleared: Back finishes at once with no rating dialog.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		start();
		// Set after start, the refresh flag is still read at click time, so Cancel shows the
		// dialog instead of finishing.
		GlobelData.is_trimer_needrefresh = true;
		activity.findViewById(R.id.btn_cancel).performClick();
		assertTrue(activity.ratingDialog.isShowing());
		assertFalse(activity.isFinishing());
		activity.ratingDialog.dismiss();
		// A second Back with the flag still set finishes rather than reopening the dialog, so the
		// rating is offered once.
		activity.onBackPressed();
		assertFalse(activity.ratingDialog.isShowing());
		assertTrue(activity.isFinishing());

		start();
		// The dialog's buttons work without it being shown: Like starts an activity in the
		// com.android.vending package and finishes.
		activity.ratingDialog.findViewById(R.id.btn_like).performClick();
		assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
		assertTrue(activity.isFinishing());

		start();
		// Hate just finishes.
		activity.ratingDialog.findViewById(R.id.btn_hate).performClick();
		assertTrue(activity.isFinishing());
	}
}
