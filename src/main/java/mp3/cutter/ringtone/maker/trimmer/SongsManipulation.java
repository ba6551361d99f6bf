/*
 * Builds a list of song entries from the files in one directory that SongFileFilter accepts. Each
 * entry is a map holding a display title and the full file path. The directory defaults to the
 * external storage root, but the constructor always replaces it with the given path.
 */
package mp3.cutter.ringtone.maker.trimmer;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SongFileFilter;

public class SongsManipulation {



	String path = Environment.getExternalStorageDirectory().getPath();

	public ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

	public SongsManipulation(String path) {

		this.path = path;

	}

	public ArrayList<HashMap<String, String>> getPlayList() {

		try {
			File directory = new File(path);
			// The same public list is cleared and refilled on each call, so callers holding it see
			// it change. If the path is not a readable directory, listFiles returns null, the
			// exception is caught, and the list comes back empty.
			songsList.clear();
			if (directory.listFiles(new SongFileFilter(this)).length > 0) {

				for (File file : directory.listFiles(new SongFileFilter(this))) {
					HashMap<String, String> song = new HashMap<String, String>();
                    // Drops the last four characters, meant for a dot and a three-letter
                    // extension, so "song.mp3" becomes "song".
                    song.put("songTitle",file.getName().substring(0, (file.getName().length() - 4)));
                    song.put("songPath", file.getPath());
					songsList.add(song);
					
				}
			}
			Log.e("Songdata Size:","Songdata Size:" + songsList.size());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return songsList;
	}



}
