/*
 * Adapter that renders raw items as list rows, showing each item's title text and icon image in
 * the listitem layout.
 */
package mp3.cutter.ringtone.maker.trimmer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.maker.trimmer.ringtone.cutter.R;

import java.util.List;

public class listHolder extends ArrayAdapter<raw> {

	Context context;

	public listHolder(Context context, int resourceId,
			List<raw> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		raw rowItem = getItem(position);

		// Inflates a row only when no recycled view is passed in. A recycled row keeps its old
		// contents, so both the title and the icon must be set on every call.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(R.layout.listitem, null);
		}
		TextView titleView = (TextView) convertView.findViewById(R.id.title);
	    ImageView iconView = (ImageView) convertView.findViewById(R.id.icon);
		titleView.setText(rowItem.getTitle());
		iconView.setImageResource(rowItem.getImageId());

		return convertView;
	}
}
