/*
 * Holds process-wide static state shared between the app's screens: names and paths of trimmed and
 * merged tracks, references to some views, and flags that tell screens to refresh or that the
 * rating dialog was already shown. The values last only as long as the process, so each flag
 * starts false on every launch.
 */
package mp3.cutter.ringtone.maker.trimmer;

import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class GlobelData {
    public static String Str_trimmedTOneName;
    public static String str_temp_name;
    public static ProgressBar progresscircle;
    public static Button btn_mainmergebutton;
    public static LinearLayout lnr_sublist_merger;
    /* *****Merger Globel Data************** */
    public static String str_merged_URL;
    public static String str_temp_mergedURL;
    public static TextView Txt_Track1;
    public static TextView Txt_Track2;
    public static ImageView img_clear_track1;
    public static ImageView img_clear_track2;
    public static Button btn_swap;
    public static String str_track1;
    public static String str_track2;
    public static String str_current_clicked_url;
    /**
     * The options screens' cancel handlers set this to true just before showing the rating dialog,
     * so it is offered at most once per process.
     */
    public static boolean isratingshown = false;
    public static boolean is_trimer_needrefresh = false;
    public static boolean is_merger_needrefresh = false;
    public static boolean is_mainlist_needrefresh = false;
    public static boolean mergebutton_clickable=false;
    public static boolean isbackgroudprocessing=false;
    public static boolean setmergerbuttonactive=false;
    /**
     * Computed once, when the class is first loaded, from the external storage root plus
     * "/mp3cutter/Trimmed".
     */
    public static String str_trimmer_parentdir =Environment.getExternalStorageDirectory().getPath()+ "/mp3cutter/Trimmed";
}
