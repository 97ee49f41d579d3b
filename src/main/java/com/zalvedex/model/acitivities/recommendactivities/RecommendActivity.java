/*
 * A fragment that lists recommended activities as a column of ad images. onCreateView inflates the
 * layout, looks up the title bar, list and tip views, and sets the title and the hidden refresh
 * button. It wires the click handlers and then calls loadData, which runs a LoadAdsRunnable on a
 * new thread. AdsAdapter builds each row from adsList and the stored inflater, showing the ad
 * image stretched to fit. Tapping a row opens the goods detail for that ad's data id.
 */
package com.zalvedex.model.acitivities.recommendactivities;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.Ads;
import com.zalvedex.vo.Category;

import java.util.ArrayList;

/**
 * 精彩活动---推荐活动
 */
public class RecommendActivity extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ListView listView;

	/**
	 * Indexed by list position in both onItemClick and AdsAdapter, so it must match the adapter's
	 * row order.
	 */
	ArrayList<Ads> adsList;

	Handler handler = new RecommendHandler(this);

	protected int currentPosition = -1;
	protected int lastPosition = -1;

	LinearLayout loadingLayout;// 加载进度条
	TextView tipsText;
	Category category;

	private Button backButton, refreshButton;
	private TextView titleText;

	private static final int DEFAULT_FLAG = 1;
	private View contentView;
	/**
	 * Stored so that AdsAdapter can inflate rows after onCreateView has returned.
	 */
	private LayoutInflater inflater;

	/**
	 * 产生实例
	 */
	public static RecommendActivity newInstance() {
		RecommendActivity fragment = new RecommendActivity();
		return fragment;
	}

	/**
	 * 初始化视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated without a parent, so the layout params are set explicitly to fill the
		// container.
		contentView = this.inflater.inflate(
				R.layout.activity_recommend_activities, null);
		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		this.backButton = (Button) contentView.findViewById(R.id.bt_left);
		this.titleText = (TextView) contentView.findViewById(R.id.tv_title);
		this.refreshButton = (Button) contentView.findViewById(R.id.bt_right);
		loadingLayout = (LinearLayout) contentView
				.findViewById(R.id.loading);
		tipsText = (TextView) contentView.findViewById(R.id.tips);
		listView = (ListView) contentView.findViewById(R.id.lv_recommend);
		titleText.setText(getResources().getString(
				R.string.channel_recommend_activities));
		refreshButton.setText(getResources().getString(R.string.fresh));
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);

		// The refresh button is hidden, and onClick has no case for it.
		refreshButton.setVisibility(Button.INVISIBLE);
		listView.setOnItemClickListener(this);
		loadData();
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_left:
			// The back button hands navigation to the base class.
			super.popToPagerFragment();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Ads ads = adsList.get(position);
		// Integer.valueOf throws NumberFormatException for a non-numeric data id, and nothing here
		// catches it.
		Navigator.openGoodsDetail(getActivity(),
				Integer.valueOf(ads.getDataId()));

	}

	private void loadData() {
		// The load runs on a separate thread so it does not block the UI thread that called
		// onCreateView.
		new Thread(new LoadAdsRunnable(this)).start();
	}

	/**
	 * 推荐活动适配器
	 */
	class AdsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return adsList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the Ads object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private class ViewHolder {
			ImageView image;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			Ads ads = adsList.get(position);
			ViewHolder viewHolder;
			// A recycled row keeps its ImageView in its tag, so findViewById runs only once for
			// each new row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_recommend_activities, null);
				viewHolder = new ViewHolder();
				viewHolder.image = (ImageView) convertView.findViewById(R.id.tv_image);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
			viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			// Any exception from loading the image is caught and dropped, so a recycled row keeps
			// whatever image it showed before.
			try {
				ImageLoader.displayImage(ads.getImg(), viewHolder.image,
						getActivity());
			} catch (Exception e) {
			}
			return convertView;
		}
	}

}
