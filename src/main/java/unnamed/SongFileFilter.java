package unnamed;

import java.io.File;
import java.io.FileFilter;

import mp3.cutter.ringtone.maker.trimmer.SongsManipulation;

/**
 * Accepts the songs that SongsManipulation lists: files whose names end in ".mp3", in any case.
 */
public class SongFileFilter implements FileFilter {

	SongsManipulation songsManipulation;

	public SongFileFilter(SongsManipulation songsManipulation) {
		this.songsManipulation = songsManipulation;
	}

	@Override
	public boolean accept(File file) {
		return file.isFile() && file.getName().toLowerCase().endsWith(".mp3");
	}
}
