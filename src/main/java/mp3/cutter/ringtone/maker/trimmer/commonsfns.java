/*
 * Holds a single static Boolean flag, shared process-wide, starting true.
 */
package mp3.cutter.ringtone.maker.trimmer;

public class commonsfns {

	public static Boolean enabled = true;

}
