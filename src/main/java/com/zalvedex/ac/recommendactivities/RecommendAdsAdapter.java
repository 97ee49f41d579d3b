/*
 * Shows one image row for each ad in the activity's ads list, reading that list on every call
 * instead of keeping a copy. Rows are recycled through a RecommendAdsViewHolder in the view tag.
 * Each bind starts a LoadingImage task for the ad's image.
 */
package com.zalvedex.ac.recommendactivities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.vo.Ads;

final class RecommendAdsAdapter extends BaseAdapter {

	final RecommendActivity activity;

	LayoutInflater inflater;

	RecommendAdsAdapter(RecommendActivity activity) {
		this.activity = activity;

		inflater = LayoutInflater.from(activity);
	}

	public final int getCount() {
		// activity.ads must be non-null here; the handler builds this adapter only after checking
		// that.
		return activity.ads.size();
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup arg2) {
		RecommendAdsViewHolder viewHolder = null;
		Ads ad = activity.ads.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_recommend_activities, null);
			viewHolder = new RecommendAdsViewHolder(this);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.tv_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecommendAdsViewHolder) convertView.getTag();
		}
		// 设定列表摘要--图片比例
		viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// LoadingImage receives only the view, so the image travels in its tag; it is set on
		// every bind because rows are recycled.
		viewHolder.image.setTag(ad.getImg());
		// A new task starts on every bind, even when a recycled row shows the same ad again.
		new LoadingImage().execute(viewHolder.image);

		return convertView;
	}
}
