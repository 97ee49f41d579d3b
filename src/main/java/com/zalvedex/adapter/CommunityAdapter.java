/*
 * List adapter that shows community names in item_home_category rows with the image hidden,
 * reusing rows through a view holder stored as the view's tag.
 */
package com.zalvedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.vo.Community;

import java.util.ArrayList;

public final class CommunityAdapter extends BaseAdapter {

	LayoutInflater inflater = null;

	private ArrayList<Community> communities;

	public CommunityAdapter(Context context, ArrayList<Community> communities) {
		inflater = LayoutInflater.from(context);
		// The list is kept by reference, so changes to it show after notifyDataSetChanged.
		this.communities = communities;
	}

	@Override
	public int getCount() {
		return communities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the Community; callers must index their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommunityViewHolder holder;

		// A row is inflated only when no recycled view is offered; the holder spares reused rows
		// the findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_home_category, null);
			holder = new CommunityViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
			convertView.setTag(holder);
		} else {
			holder = (CommunityViewHolder) convertView.getTag();
		}

		holder.name.setText(communities.get(position).getName());
		holder.image.setVisibility(View.GONE);
		
		return convertView;
	}

}
