/*
 * Shows a non-cancelable save-as dialog prefilled with a file name and reports the user's choice
 * through a Message supplied by the caller. Save puts the edited name in obj and KIND_RINGTONE in
 * what; Cancel puts -1 in what. Both dismiss the dialog and then send the message to its target.
 */
package mp3.cutter.ringtone.maker.trimmer;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import com.maker.trimmer.ringtone.cutter.R;

public class FileSaveDialog extends Dialog {

    /**
     * The four kind codes double as indexes into kindNames, which the constructor fills in the
     * same order.
     */
    public static final int KIND_MUSIC = 0;
    public static final int KIND_ALARM = 1;
    public static final int KIND_NOTIFICATION = 2;
    public static final int KIND_RINGTONE = 3;
    private Message message;

    private View.OnClickListener saveListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The receiver gets the Editable from getText and can call toString on it for the
            // name.
            message.obj = filenameEditText.getText();
            message.what=KIND_RINGTONE;
            FileSaveDialog.this.dismiss();
            message.sendToTarget();

        }
    };

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        public void onClick(View v) {
            // -1 lies outside the kind codes 0 to 3, so the handler can tell a cancel from a save.
            message.what=-1;
            FileSaveDialog.this.dismiss();
            message.sendToTarget();
        }
    };

    private ArrayList<String> kindNames;
    private EditText filenameEditText;
    private String defaultName;
    private int selectedKind;

    /**
     * Returns the English label for a kind code; any value outside 0 to 3, such as -1, yields
     * "Unknown".
     */
    public static String KindToName(int kind){
        String kindName = "Unknown";
        switch (kind){
            case KIND_MUSIC:
                kindName="Music";
                break;
            case KIND_ALARM:
                kindName = "Alarm";
                break;
            case KIND_NOTIFICATION:
                kindName = "Notification";
                break;
            case KIND_RINGTONE:
                kindName = "Ringtone";
                break;
        }
        return kindName;
    }


    public FileSaveDialog(Context context, Resources resources,
                          String defaultName, Message msg) {
        super(context);
        setContentView(R.layout.file_save_as);
        setTitle(R.string.save_as_);
        // Back and outside taps do not close the dialog, so the caller hears back only through
        // Save or Cancel.
        setCancelable(false);

        kindNames=new ArrayList<>();
        kindNames.add(context.getString(R.string.music));
        kindNames.add(context.getString(R.string.alarm));
        kindNames.add(context.getString(R.string.notification));
        kindNames.add(context.getString(R.string.ringtone));

        filenameEditText = (EditText) findViewById(R.id.filename);
        this.defaultName=defaultName;
        // For a default name "song" the field reads "song " followed by the localized label at
        // index KIND_RINGTONE (3).
        filenameEditText.setText(this.defaultName + " " + kindNames.get(KIND_RINGTONE));
        
        selectedKind=KIND_RINGTONE;

        Button button = (Button) findViewById(R.id.save);
        button.setOnClickListener(saveListener);

        button = (Button) findViewById(R.id.cancel);
        button.setOnClickListener(cancelListener);

        // Assigned last, but the listeners read it only on a click, after the constructor has
        // returned.
        this.message=msg;

    }

}
