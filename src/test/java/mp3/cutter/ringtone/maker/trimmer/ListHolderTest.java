/*
 * Robolectric test for listHolder, the adapter that fills listitem rows from raw items of icon,
 * title and text. It fills one row for position 0, then passes that row back as convertView for
 * position 1 and checks that the same view now shows the second item's title and icon.
 */
package mp3.cutter.ringtone.maker.trimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.maker.trimmer.ringtone.cutter.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListHolderTest {

	/**
	 * getCreatedFromResId gives the drawable resource the image came from, so the icon is checked
	 * by id.
	 */
	static void assertRow(View row, String title, int icon) {
		assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
		ImageView image = (ImageView) row.findViewById(R.id.icon);
		assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rowsShowTheirItemAndARecycledRowTakesTheNewOne() {
		Context context = RuntimeEnvironment.getApplication();
		listHolder adapter = new listHolder(context, R.layout.listitem, Arrays.asList(
				new raw(R.drawable.btn_play_on, "Trimmer", "cut a song"),
				new raw(R.drawable.btn_share, "Share", "send a song")));
		ListView parent = new ListView(context);

		View row = adapter.getView(0, null, parent);
		assertRow(row, "Trimmer", R.drawable.btn_play_on);
		// assertSame shows the adapter refills a recycled row instead of inflating a new one.
		assertSame(row, adapter.getView(1, row, parent));
		assertRow(row, "Share", R.drawable.btn_share);
	}
}
