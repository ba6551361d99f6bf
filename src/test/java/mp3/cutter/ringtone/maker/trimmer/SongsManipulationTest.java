/*
 * Robolectric test of SongsManipulation's folder scan on a JUnit temporary folder: getPlayList
 * gives one map per .mp3 file, keyed songTitle and songPath, and an empty list for a folder that
 * does not exist.
 */
package mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongsManipulationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void listsTheMp3FilesOfAFolderAndNothingForAMissingOne() throws Exception {
		File one = folder.newFile("one.mp3");
		File two = folder.newFile("Two.MP3");
		folder.newFile("notes.txt");

		List<String> songs = new ArrayList<>();
		for (HashMap<String, String> song : new SongsManipulation(folder.getRoot().getPath()).getPlayList()) {
			// A title is the file name without its extension, keeping its case: "Two.MP3" gives
			// "Two".
			songs.add(song.get("songTitle") + "=" + song.get("songPath"));
		}
		// Sorted because the file listing order is not fixed; natural order puts "Two" before
		// "one" since uppercase letters sort first.
		songs.sort(null);
		assertEquals(List.of("Two=" + two.getPath(), "one=" + one.getPath()), songs);

		assertTrue(new SongsManipulation(new File(folder.getRoot(), "missing").getPath())
				.getPlayList().isEmpty());
	}
}
