/*
 * Robolectric tests for FileSaveDialog, which reports back through a Message obtained from the
 * test's handler. One test types a name and saves in one dialog, cancels a second, runs the main
 * looper, and checks the two delivered messages in order; the other checks KindToName's label for
 * each kind constant and for an unknown value.
 */
package mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.maker.trimmer.ringtone.cutter.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileSaveDialogTest {

	/**
	 * Copies of delivered messages, in delivery order.
	 */
	final List<Message> received = new ArrayList<>();
	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Copied because the looper recycles a message once handleMessage returns, which would
			// blank its what and obj.
			received.add(Message.obtain(msg));
		}
	};

	FileSaveDialog open() {
		Context context = RuntimeEnvironment.getApplication();
		// Each dialog gets its own Message, since one Message can be sent only once; "Song" is the
		// name the suggestion is built from.
		return new FileSaveDialog(context, context.getResources(), "Song", Message.obtain(handler));
	}

	@Test
	public void saveSendsTheTypedNameAsARingtoneAndCancelSendsMinusOne() {
		FileSaveDialog dialog = open();
		EditText field = (EditText) dialog.findViewById(R.id.filename);
		// The field starts as the given name plus " Ringtone", the label KindToName gives the kind
		// the save reports.
		assertEquals("Song Ringtone", field.getText().toString());
		field.setText("My tone");
		dialog.findViewById(R.id.save).performClick();

		open().findViewById(R.id.cancel).performClick();
		// Both messages are queued, not handled inline, so the looper runs before they are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, received.size());
		// Save puts the kind in what and the typed text in obj; cancel sends what = -1.
		assertEquals(FileSaveDialog.KIND_RINGTONE, received.get(0).what);
		assertEquals("My tone", received.get(0).obj.toString());
		assertEquals(-1, received.get(1).what);
	}

	@Test
	public void kindToNameNamesTheFourKinds() {
		assertEquals("Music", FileSaveDialog.KindToName(FileSaveDialog.KIND_MUSIC));
		assertEquals("Alarm", FileSaveDialog.KindToName(FileSaveDialog.KIND_ALARM));
		assertEquals("Notification", FileSaveDialog.KindToName(FileSaveDialog.KIND_NOTIFICATION));
		assertEquals("Ringtone", FileSaveDialog.KindToName(FileSaveDialog.KIND_RINGTONE));
		assertEquals("Unknown", FileSaveDialog.KindToName(-1));
	}
}
