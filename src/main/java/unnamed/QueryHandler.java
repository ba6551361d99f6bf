/*
 * Receives the activity's asynchronous media-store query and copies title, artist and id from the
 * first row into the activity's two text views and its songId field. Columns the cursor lacks are
 * skipped one by one. Because the answer can arrive before or after preparation, it calls setNames
 * itself only when MusicPlayer's prepared flag is already set.
 */
package unnamed;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import mp3.cutter.ringtone.maker.trimmer.player_openwith;

/**
 * Takes the song's title, artist and media store id from the first row of the query's answer.
 */
public class QueryHandler extends AsyncQueryHandler {

	player_openwith activity;

	public QueryHandler(player_openwith activity, ContentResolver resolver) {
		super(resolver);
		this.activity = activity;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// A null cursor skips the reads but still reaches the setNames check below.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int title = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
				int artist = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
				int id = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
				// getColumnIndex gives -1 for an absent column, so each value is copied only when
				// found; songId otherwise keeps its earlier value.
				if (title >= 0) {
					activity.titleView.setText(cursor.getString(title));
				}
				if (artist >= 0) {
					activity.artistView.setText(cursor.getString(artist));
				}
				if (id >= 0) {
					activity.songId = cursor.getLong(id);
				}
			}
			cursor.close();
		}
		// Before the player is prepared, onPrepared sets the names instead.
		if (activity.mediaPlayer != null && activity.mediaPlayer.prepared) {
			activity.setNames();
		}
	}
}
