/*
 * Robolectric tests for AudioOptionsFromeditor, started with a plain file path in its "Uri" extra.
 * They check that Open sends an ACTION_VIEW intent carrying that path parsed as a Uri or toasts
 * when nothing handles it, that Done writes the path only to the checked system sound setting, and
 * that Back finishes when the rating was already shown.
 */
package mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.maker.trimmer.ringtone.cutter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioOptionsFromeditorTest {

	static final String PATH = "/sdcard/mp3cutter/Trimmed/tone.mp3";

	/**
	 * setup runs create, start and resume, so the buttons are wired before a test clicks them.
	 */
	static AudioOptionsFromeditor start() {
		return Robolectric.buildActivity(AudioOptionsFromeditor.class,
				new Intent().putExtra("Uri", PATH)).setup().get();
	}

	@Test
	public void openHandsOnTheParsedUriOrSaysNoPlayerFound() {
		AudioOptionsFromeditor activity = start();
		activity.findViewById(R.id.btn_open).performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse(PATH), open.getData());
		assertEquals("audio/*", open.getType());
		// No toast yet means the intent went out without taking the fallback.
		assertNull(ShadowToast.getTextOfLatestToast());

		// A plain path has no scheme, so no player, this app's own included, takes it.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.btn_open).performClick();
		assertEquals("No Player Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void doneSetsTheNotificationSound() {
		AudioOptionsFromeditor activity = start();
		activity.notificationCheckBox.setChecked(true);
		activity.findViewById(R.id.btn_done).performClick();
		assertEquals(PATH, Settings.System.getString(activity.getContentResolver(),
				Settings.System.NOTIFICATION_SOUND));
		// Only the checked kind is written; the ringtone setting stays unset.
		assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
		assertEquals("Notification Tone Set Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesOnceTheRatingWasShown() {
		GlobelData.is_trimer_needrefresh = true;
		// isratingshown true makes Back finish even with the refresh flag set.
		GlobelData.isratingshown = true;
		AudioOptionsFromeditor activity = start();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// GlobelData is static and outlives the activity, so the refresh flag is put back for
		// later tests.
		GlobelData.is_trimer_needrefresh = false;
	}
}
