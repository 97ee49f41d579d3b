/*
 * Shows a list of entries, each with a title, an address and a phone number, plus a button that
 * opens the dialer with that number. On first creation initDataLoader sets up a DataLoader whose
 * "load" result is appended to items and shown through a new WuyeAdapter. If the view is created
 * again while items and the adapter still exist, the existing adapter is reattached and nothing is
 * loaded. The back button goes through popToPagerFragment.
 */
package com.zalvedex.model.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ui.XListView;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.WuyeItem;

import java.util.ArrayList;

public class WuyeFragmentController extends BaseFragment {

	private LayoutInflater inflater;

	DataLoader dataLoader;

	WuyeAdapter adapter;

	/**
	 * Outlives view re-creation. Each load result is appended to this list, and the adapter reads
	 * this same list.
	 */
	protected ArrayList<WuyeItem> items = new ArrayList<WuyeItem>();

	private View rootView;

	XListView listView;

	private TextView titleView;

	private Button backButton;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;

		rootView = inflater.inflate(R.layout.activity_wuye, null);
		listView = (XListView) rootView.findViewById(R.id.lv_wuye);
		backButton = (Button) rootView.findViewById(R.id.bt_left);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		titleView.setText("物业信息");
		backButton.setText("返回");
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popToPagerFragment();
			}
		});
		// Reuses loaded data when the view is rebuilt. Otherwise initDataLoader must run before
		// load, because it installs the listener that fills the list.
		if (items.size() > 0 && adapter != null) {
			listView.setAdapter(adapter);
		} else {
			this.initDataLoader();

			dataLoader.load();
		}
		return rootView;
	}

	public static WuyeFragmentController newInstance() {
		WuyeFragmentController f = new WuyeFragmentController();
		return f;
	}

	private void initDataLoader() {
		dataLoader = new DataLoader();
		dataLoader.setDataLoadListener(new DataLoader.DataLoadListener() {
			@Override
			public void onPostExecute(String tag, String url) {
				// Only results tagged "load" are handled; other tags are ignored.
				if ("load".equalsIgnoreCase(tag)) {
					ArrayList<WuyeItem> retItems = dataLoader.response.getList("data", WuyeItem.class);
					// Pull-to-load-more is enabled only when the response had items and the list
					// has no footer yet; in every other case it is disabled.
					if (!retItems.isEmpty() && listView.getFooterViewsCount() == 0) {
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}

					// Results are appended to the existing items, and a new adapter is set after
					// each response.
					items.addAll(retItems);
					adapter = new WuyeAdapter(items);
					listView.setAdapter(adapter);

				}
			}

			@Override
			public void onPreLoad(String url) {

			}

			@Override
			public void onFailure(String url) {

			}
		});
		listView.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
			}
		});
	}

	/**
	 * Row adapter for the loaded entries; getItem returns the position, not the entry.
	 */
	class WuyeAdapter extends BaseAdapter {

		private ArrayList<WuyeItem> items;

		private class WuyeViewHolder {
			Button callButton;
			TextView shopNameView;
			TextView addressView;
			TextView phoneView;
		}

		public WuyeAdapter(ArrayList<WuyeItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final WuyeItem item = items.get(position);
			WuyeViewHolder holder;
			if (convertView == null) {
				holder = new WuyeViewHolder();
				convertView = inflater.inflate(R.layout.item_wuye, null);
				holder.shopNameView = (TextView) convertView.findViewById(R.id.shop_name);
				holder.addressView = (TextView) convertView.findViewById(R.id.address);
				holder.phoneView = (TextView) convertView.findViewById(R.id.phone_text);
				holder.callButton = (Button) convertView.findViewById(R.id.call_iv);
				convertView.setTag(holder);
			} else {
				holder = (WuyeViewHolder) convertView.getTag();
			}
			holder.addressView.setText(item.getAddress());
			holder.shopNameView.setText(item.getTitle());
			holder.phoneView.setText(item.getTelphone());
			// The listener is set again on every bind, so a recycled row dials the number of the
			// entry it now shows, taken from the captured final item.
			holder.callButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse("tel:" + item.getTelphone());
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);
					startActivity(intent);
				}
			});
			return convertView;
		}
	}
}
