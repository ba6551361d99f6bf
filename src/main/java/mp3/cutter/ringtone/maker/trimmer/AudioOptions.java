/*
 * Shows the after-save screen for one audio file whose path arrives in the "Uri" extra, letting
 * the user set it as ringtone, alarm or notification sound, share it, or open it in a player.
 * onCreate wires each button to a listener. The path string is parsed once into a Uri for the
 * system settings and is wrapped in a File again for sharing and opening. Leaving the screen,
 * including by back press, goes through the cancel button, which may first show a rating dialog
 * depending on the static flags in GlobelData.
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

public class AudioOptions extends Activity {
	LinearLayout animationLayout;
	public LinearLayout checkContainer;
	public CheckBox ringCheckBox, alarmCheckBox, notificationCheckBox;
	Button startButton, cancelButton, openButton, doneButton;
	ImageButton shareButton;
	/**
	 * Built in onCreate but shown only from the cancel handler; its like button closes the screen
	 * only when the launch succeeds.
	 */
	public  Dialog ratingDialog;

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
		shareButton = (ImageButton) findViewById(R.id.btn_share);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		startButton = (Button) findViewById(R.id.btn_sart);
		doneButton = (Button) findViewById(R.id.btn_done);

		
		// onCreate relies on the starting intent carrying a "Uri" string extra, which Uri.parse
		// and the later File calls use as is.
		Bundle bundle = getIntent().getExtras();

		final Uri uri = Uri.parse(bundle.getString("Uri"));

		ratingDialog =  new Dialog(AudioOptions.this);
		ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ratingDialog.setContentView(R.layout.dialog_star);
		Button like = (Button) ratingDialog
				.findViewById(R.id.btn_like);
		Button hate = (Button) ratingDialog
				.findViewById(R.id.btn_hate);
		Button remind = (Button) ratingDialog
				.findViewById(R.id.btn_remind);

		like.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				try {
					// setFlags replaces the flags just added by addFlags, so the intent is sent
					// with only CLEAR_TOP and NEW_TASK set.
					Intent i = new Intent(Intent.ACTION_MAIN)
							.addCategory(Intent.CATEGORY_LAUNCHER)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
									| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
							.setFlags(
									Intent.FLAG_ACTIVITY_CLEAR_TOP
											| Intent.FLAG_ACTIVITY_NEW_TASK);
					i.setClassName("com.android.vending",
							"com.android.vending.AssetBrowserActivity");
					// If this launch throws, the catch skips dismiss and finish, so both the
					// dialog and the screen stay open.
					AudioOptions.this.startActivity(i);
					ratingDialog.dismiss();
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		// Both remaining dialog choices just close the screen without starting anything.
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

				// isratingshown is static and set before show(), so the dialog appears at most
				// once per process. Later cancels close the screen.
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
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

				shareIntent.setType("audio/*");
				shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
					Uri.fromFile(new File(bundle.getString("Uri"))));
				
				startActivity(Intent.createChooser(shareIntent, "Share Audio"));
			}
		});
		openButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Here the extra is treated as a filesystem path, while the done handler writes
				// the same string, parsed as a Uri, into the settings.
				File file = new File(bundle.getString("Uri"));
				intent.setDataAndType(Uri.fromFile(file), "audio/*");
				startActivity(intent);
				
			}
		});

		/**
		 * Sets the saved file as ringtone, alarm and/or notification sound
		 * */
		doneButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				// Tracks whether any box was checked so the fallback toast appears only when none
				// were; each checked box writes the same Uri string into its own setting and shows
				// its own toast, so checking all three gives three writes and three toasts.
				boolean _found = false;

				if(ringCheckBox.isChecked()){
					Settings.System.putString(getContentResolver(), Settings.System.RINGTONE, uri.toString());
					Toast.makeText(getApplicationContext(), "Ringtone Set Successfully", Toast.LENGTH_SHORT).show();
					_found = true;
				}
				if(alarmCheckBox.isChecked()){
					Settings.System.putString(getContentResolver(), Settings.System.ALARM_ALERT, uri.toString());
					Toast.makeText(getApplicationContext(), "Alarm Tone Set Successfully",Toast.LENGTH_SHORT).show();
					_found = true;
				}
				if(notificationCheckBox.isChecked()){
					Settings.System.putString(getContentResolver(), Settings.System.NOTIFICATION_SOUND, uri.toString());
					Toast.makeText(getApplicationContext(), "Notification Tone Set Successfully",Toast.LENGTH_SHORT).show();
					_found = true;
				}
				if(!_found){
					Toast.makeText(getApplicationContext(), "No Options Selected", Toast.LENGTH_SHORT).show();
				}


			}        	
		});

		/**
		 * Reveals the tone options with an animation
		 * */
		startButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				 
				
				// The test runs on every click; after the first click the text is "SToP", which
				// still starts with "S", so each later click replays the animation.
				if(startButton.getText().toString().startsWith("S")){
					startButton.setText("SToP");
					startButton.setBackgroundColor(Color.RED);
					// The check boxes are made visible before the slide-in animation plays on the
					// enclosing layout.
					checkContainer.setVisibility(View.VISIBLE); 
					Animation topToBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.toptobottom);
					animationLayout.startAnimation(topToBottom);					
				}

			}        	
		});

	}
	public void onBackPressed() {
		// Back is routed through the cancel button so it follows the same rating-dialog-or-finish
		// logic.
		cancelButton.performClick();
	}


}
