/*
 * accept refuses folders through isFile and compares a lower-cased name, so "Two.MP3" passes as
 * "one.mp3" does while "notes.txt" fails.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

import mp3.cutter.ringtone.maker.trimmer.SongsManipulation;

/**
 * Accepts the songs that SongsManipulation lists: files whose names end in ".mp3", in any case.
 */
public class SongFileFilter implements FileFilter {

	/** Made by the SongsManipulation that asks; the filter needs nothing from it. */
	public SongFileFilter(SongsManipulation songsManipulation) {
	}

	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().toLowerCase().endsWith(".mp3");
	}
}
