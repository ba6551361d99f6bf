/*
 * Offers the same after-save actions as AudioOptions for a file whose path arrives in the "Uri"
 * extra: setting it as ringtone, alarm or notification sound, sharing it, or opening it. onCreate
 * parses the extra once into a Uri, and the settings writes and the open action use it directly,
 * while sharing rebuilds a File from the raw string. Cancel and back press both end in one handler
 * that may show a rating dialog once, guarded by static flags in GlobelData.
 */
package mp3.cutter.ringtone.maker.trimmer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

import com.maker.trimmer.ringtone.cutter.R;

public class AudioOptionsFromeditor extends Activity {
	LinearLayout animationLayout;
	public LinearLayout checkContainer;
	public CheckBox ringCheckBox, alarmCheckBox, notificationCheckBox;
	Button startButton, cancelButton, openButton, doneButton;
	ImageButton shareButton;
	public Dialog ratingDialog;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.optionaftersave);

		animationLayout = (LinearLayout) findViewById(R.id.lnr_anim);
		checkContainer = (LinearLayout) findViewById(R.id.lnr_checkcontainer);
		ringCheckBox = (CheckBox) findViewById(R.id.chk_ring);
		alarmCheckBox = (CheckBox) findViewById(R.id.chk_alarm);
		notificationCheckBox = (CheckBox) findViewById(R.id.chk_notification);
		openButton = (Button) findViewById(R.id.btn_open);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		shareButton = (ImageButton) findViewById(R.id.btn_share);
		startButton = (Button) findViewById(R.id.btn_sart);
		doneButton = (Button) findViewById(R.id.btn_done);

		// The extras must hold a "Uri" string; Uri.parse and the share handler both use it without
		// checks.
		Bundle bundle = getIntent().getExtras();

		final Uri uri = Uri.parse(bundle.getString("Uri"));

		ratingDialog = new Dialog(AudioOptionsFromeditor.this);
		ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ratingDialog.setContentView(R.layout.dialog_star);
		Button like = (Button) ratingDialog.findViewById(R.id.btn_like);
		Button hate = (Button) ratingDialog.findViewById(R.id.btn_hate);
		Button remind = (Button) ratingDialog.findViewById(R.id.btn_remind);

		like.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				try {
					// setFlags overwrites the flags added by addFlags, leaving only CLEAR_TOP and
					// NEW_TASK on the intent.
					Intent i = new Intent(Intent.ACTION_MAIN)
							.addCategory(Intent.CATEGORY_LAUNCHER)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
							.setFlags(
									Intent.FLAG_ACTIVITY_CLEAR_TOP
											| Intent.FLAG_ACTIVITY_NEW_TASK);
					i.setClassName("com.android.vending",
							"com.android.vending.AssetBrowserActivity");
					// A failed launch lands in the catch before dismiss and finish run, leaving
					// the dialog and screen open.
					AudioOptionsFromeditor.this.startActivity(i);
					ratingDialog.dismiss();
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		// Neither of the other two choices starts anything; each simply closes the screen.
		hate.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		remind.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		/**
		 * Closes the screen, first offering the rating dialog once when
		 * files were changed
		 * */
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The dialog is considered only when a refresh flag is set; the shared
				// isratingshown flag is set before show(), so it appears at most once per process
				// and every later cancel just finishes.
				if (GlobelData.is_trimer_needrefresh
						|| GlobelData.is_merger_needrefresh
						|| GlobelData.is_mainlist_needrefresh) {
					if (!GlobelData.isratingshown) {
						GlobelData.isratingshown = true;
						ratingDialog.show();
					} else
						finish();
				} else
					finish();

			}
		});
		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(
						android.content.Intent.ACTION_SEND);

				shareIntent.setType("audio/*");
				shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri
						.fromFile(new File(bundle.getString("Uri"))));

				startActivity(Intent.createChooser(shareIntent,
						"Share Audio Via"));
			}
		});
		openButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the share action, this uses the parsed uri directly; any exception from
				// startActivity, such as no app handling audio, becomes a "No Player Found" toast.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, "audio/*");
					startActivity(intent);

				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"No Player Found", Toast.LENGTH_SHORT).show();
				}
			}
		});

		/**
		 * Sets the saved file as ringtone, alarm and/or notification sound
		 * */
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stays false only when no box is checked; each checked box writes the same uri
				// string into its own setting and shows its own toast.
				boolean _found = false;
				if (ringCheckBox.isChecked()) {
					Settings.System.putString(getContentResolver(),
							Settings.System.RINGTONE, uri.toString());
					Toast.makeText(getApplicationContext(),
							"Ringtone Set Successfully", Toast.LENGTH_SHORT)
							.show();
					_found = true;
				}
				if (alarmCheckBox.isChecked()) {
					Settings.System.putString(getContentResolver(),
							Settings.System.ALARM_ALERT, uri.toString());
					Toast.makeText(getApplicationContext(),
							"Alarm Tone Set Successfully", Toast.LENGTH_SHORT)
							.show();
					_found = true;
				}
				if (notificationCheckBox.isChecked()) {
					Settings.System.putString(getContentResolver(),
							Settings.System.NOTIFICATION_SOUND, uri.toString());
					Toast.makeText(getApplicationContext(),
							"Notification Tone Set Successfully",
							Toast.LENGTH_SHORT).show();
					_found = true;
				}
				if (!_found) {
					Toast.makeText(getApplicationContext(),
							"No Options Selected", Toast.LENGTH_SHORT).show();
				}

			}
		});

		/**
		 * Reveals the tone options with an animation
		 * */
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// After the first click the label is "SToP", which still starts with "S", so every
				// click re-shows the boxes and replays the animation.
				if (startButton.getText().toString().startsWith("S")) {
					startButton.setText("SToP");
					startButton.setBackgroundColor(Color.RED);
					checkContainer.setVisibility(View.VISIBLE);
					Animation topToBottom = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.toptobottom);
					animationLayout.startAnimation(topToBottom);
				}

			}
		});

	}

	public void onBackPressed() {
		// Back press reuses the cancel logic, so it may show the rating dialog instead of closing.
		cancelButton.performClick();
	}

}
