package com.zalvedex.model.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.vo.AreaSearchItem;

import java.util.ArrayList;

import org.androidannotations.annotations.RootContext;

/**
 * The communities found by the search, grouped by their first letter (index): the adapter of the
 * letter list, and the position of each letter's first result.
 */
@org.androidannotations.annotations.EBean
public class SearchCityPresenter extends BaseAdapter {

	@RootContext
	Context context;

	private ArrayList<AreaSearchItem> results = new ArrayList<AreaSearchItem>();

	/** The list must be sorted by index, as the server sends it. */
	public void setResults(ArrayList<AreaSearchItem> results) {
		this.results = results;
		notifyDataSetChanged();
	}

	/** The position of the first result under the letter, or -1 when there is none. */
	public int getPosition(String letter) {
		for (int i = 0; i < results.size(); i++) {
			if (letter.equalsIgnoreCase(results.get(i).getIndex())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public AreaSearchItem getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
		}
		AreaSearchItem item = results.get(position);
		TextView indexText = (TextView) view.findViewById(R.id.index_char);
		// The letter heads the first result of each group.
		boolean showLetter = position == 0
				|| !item.getIndex().equalsIgnoreCase(results.get(position - 1).getIndex());
		indexText.setVisibility(showLetter ? View.VISIBLE : View.GONE);
		indexText.setText(item.getIndex().toUpperCase());
		((TextView) view.findViewById(R.id.name)).setText(item.getCity_name() + ">" + item.getArea_name() + ">"
				+ item.getName());
		return view;
	}
}
