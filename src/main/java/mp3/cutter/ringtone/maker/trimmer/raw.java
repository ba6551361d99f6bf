/*
 * Holds the icon resource id and title for one list row; toString returns the title, so plain
 * adapters show it as the row text.
 */
package mp3.cutter.ringtone.maker.trimmer;

public class raw {
	 private int imageId;
	 private String title;
	 
	 
	 public raw(int imageId, String title,String desc) {
	  this.imageId = imageId;
	  this.title = title;
	 }
	 
	 public int getImageId() {
	  return imageId;
	 }
	 public void setImageId(int imageId) {
	  this.imageId = imageId;
	 }
	 public String getTitle() {
	  return title;
	 }
	 public void setTitle(String title) {
	  this.title = title;
	 }
	 
	 @Override
	 public String toString() {
	  return title;
	 }
	}
