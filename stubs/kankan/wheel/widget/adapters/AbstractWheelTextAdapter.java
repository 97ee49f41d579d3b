// Stand-in for kankan.wheel.widget.adapters.AbstractWheelTextAdapter of the android-wheel library
// (v2 view adapter): builds one text row per item, from a plain TextView or from an item layout.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
	protected Context context;
	private int textSize = 24;
	private int itemResource;
	private int itemTextResource;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/** Layout of one row; 0 means a plain TextView. */
	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	/** Id of the TextView inside the row layout; 0 means the row itself is the TextView. */
	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return buildRow(getItemText(index), convertView, parent);
	}

	/** A blank row of the same height, for the places above the first and below the last item. */
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return buildRow("", convertView, parent);
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setSingleLine(true);
	}

	private View buildRow(CharSequence text, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = itemResource == 0 ? new TextView(context)
					: LayoutInflater.from(context).inflate(itemResource, parent, false);
		}
		TextView textView = (TextView) (itemTextResource == 0 ? row : row.findViewById(itemTextResource));
		if (itemResource == 0) {
			int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
			textView.setPadding(0, padding, 0, padding);
			configureTextView(textView);
		}
		textView.setText(text);
		return row;
	}
}
