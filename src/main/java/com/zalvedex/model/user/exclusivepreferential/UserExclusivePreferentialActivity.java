/*
 * Shows the user's exclusive-offer items in a pull-to-refresh grid, loaded page by page from the
 * server. Once views are bound, init creates the request queue, attaches the refresh listener and
 * requests the first page. loadPage shows the loading panel and queues a BalanceRecordApi request
 * whose load and error callbacks are given this activity, and the load callback also gets the page
 * number. ExclusivePreferentialAdapter turns each NewMyExclusivePreferentialItem into a grid cell
 * and attaches a buy-button listener bound to that item.
 */
package com.zalvedex.model.user.exclusivepreferential;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.api.BalanceRecordApi;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.NewMyExclusivePreferentialItem;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.user_persion_exclusive_preferential)
public class UserExclusivePreferentialActivity extends BaseFragmentActivity
{

	/**
	 * Bound by the subclass to the id user_persion_exclusive_perferential_back_bt, not to an id
	 * matching the field name.
	 */
	@ViewById
	Button backButton;

	/**
	 * Bound to R.id.loading and made visible at the start of every loadPage call.
	 */
	@ViewById
	LinearLayout loadingPanel;

	@ViewById
	TextView tipsView;

	/**
	 * Bound to main_personal_exclusive_perferential_list_prgv; its refresh listener is attached in
	 * setupListView.
	 */
	@ViewById
	PullToRefreshGridView listView;

	/**
	 * Created in init, so loadPage must not be called before init has run or it throws a
	 * NullPointerException.
	 */
	private ZalveDexRequestQueque requestQueue;
	ArrayList<NewMyExclusivePreferentialItem> items;

	ExclusivePreferentialAdapter adapter;

	/**
	 * loadPage has a parameter with the same name that shadows this field, so loadPage neither
	 * reads nor changes it.
	 */
	int page = 1;

	@AfterViews
	void init() {
		// Runs after the views are bound, so listView and loadingPanel are non-null here. The
		// first load always asks for page 1.
		requestQueue = new ZalveDexRequestQueque(this);
		setupListView();
		loadPage(1);
	}

	@Click
	void onBackClick() {
		// Ends the activity without setting a result.
		finish();
	}

	private void setupListView() {
		listView.setOnRefreshListener(new RefreshListener(this));
	}

	/**
	 * The page argument goes both to the API call and to StoreLoadCallback, so the callback is
	 * built with the same number that was requested; for example, loadPage(2) builds
	 * StoreLoadCallback(this, 2).
	 */
	void loadPage(int page) {

		loadingPanel.setVisibility(View.VISIBLE);
		requestQueue.add(BalanceRecordApi
				.getExclusivePreferentials(page, new StoreLoadCallback(this, page),
						new StoreErrorCallback(this)));
	}

	/**
	 * gridview的适配器
	 */
	class ExclusivePreferentialAdapter extends BaseAdapter {
		/**
		 * Holds the same list object the caller passes in, so entries the caller adds to that list
		 * are counted and shown here.
		 */
		private ArrayList<NewMyExclusivePreferentialItem> items;

		public ExclusivePreferentialAdapter(
				ArrayList<NewMyExclusivePreferentialItem> items
		) {
			this.items = items;
		}

		@Override
		public int getCount() {

			// The grid calls getCount often, so this logs on every layout pass.
			Logger.debug("test", "newMyExclusivePreferentialItems.size()::"
					+ items.size());
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so ids are not stable when the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final NewMyExclusivePreferentialItem mep = items.get(position);

			ViewHolder holder = null;

			// View recycling: a fresh cell is inflated and its six child views are cached in a
			// ViewHolder stored as the tag, while a recycled cell reuses its holder and skips the
			// lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(
						UserExclusivePreferentialActivity.this).inflate(
						R.layout.user_persion_exclusive_preferential_item,
						null);
				holder = new ViewHolder();
				holder.storeIcon = (ImageView) convertView
						.findViewById(R.id.main_personal_exclusive_perferential_item_store_icon_iv);
				holder.gotoBuyButton = (Button) convertView
						.findViewById(R.id.main_personal_exclusive_perferential_item_goto_buy_bt);
				holder.storeNameView = (TextView) convertView
						.findViewById(R.id.main_personal_exclusive_perferential_item_store_name_tv);
				holder.activityTimeView = (TextView) convertView
						.findViewById(R.id.main_personal_exclusive_perferential_item_activitys_time_tv);
				holder.giftNumView = (TextView) convertView
						.findViewById(R.id.main_personal_exclusive_perferential_item_gift_num_tv);
				holder.buyNumView = (TextView) convertView
						.findViewById(R.id.main_personal_exclusive_perferential_item_buy_num_tv);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.storeNameView.setText(mep.getStore_name());
			// Puts a fixed label in front of the end-time string.
			holder.activityTimeView.setText("活动结束时间："
					+ mep.getEnt_time());
			// Html.fromHtml turns any markup in these labels into styled text rather than showing
			// the tags.
			holder.giftNumView.setText(Html.fromHtml(mep.getGet_times_lable()));
			holder.buyNumView.setText(Html.fromHtml(mep.getTimes_lable()));

			// A NullPointerException while getting the size or URL is only logged, and a recycled
			// ImageView then keeps the image it showed last.
			try {
				// getDimension returns pixels as a float, and the cast truncates, so 120.75
				// becomes 120. The same value is used for width and height.
				int iconSize = (int) getResources().getDimension(
						R.dimen.height_80);
				ImageLoader.displayImage(ImageUtils.getSizedImageUrl(
						UserExclusivePreferentialActivity.this,
						mep.getStore_icon(), iconSize, iconSize),
						holder.storeIcon, UserExclusivePreferentialActivity.this);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			// A new listener is set on each bind, replacing the old one, so a recycled button
			// always acts on the item now shown in that cell.
			holder.gotoBuyButton
					.setOnClickListener(new BuyButtonListener(UserExclusivePreferentialActivity.this, mep));

			return convertView;
		}

		/**
		 * Caches the child views of one cell, so findViewById runs only when the cell is first
		 * inflated.
		 */
		private class ViewHolder {
			ImageView storeIcon;
			TextView storeNameView;
			TextView activityTimeView;
			TextView giftNumView;
			TextView buyNumView;
			Button gotoBuyButton;
		}
	}

}
