/*
 * Searches one store's goods: the hosting activity builds the fragment with a store id, the loader
 * is prepared when the view is made, and each search button press runs it with the typed keyword.
 * The result list is an XListView whose row positions start after a header, so clicks shift by one
 * before indexing goods. The static context set in newInstance is shared by all instances and is
 * used for the adapter's inflater and the empty-input toast.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ui.XListView;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.NewGoods;

import java.util.ArrayList;

public class ShopSearchFragment extends BaseFragment implements View.OnClickListener {
	private TextView titleText;
	private Button backButton;
	EditText searchInput;
	protected ResultAdapter resultAdapter;
	protected static final int MSG_LOADING = 5;
	protected static final int MSG_EMPTY = 6;
	protected static final int MSG_ERROR = 7;
	protected static final int MSG_DONE = 8;
	private Button searchButton;
	XListView resultList;
	ArrayList<NewGoods> goods;
	int storeId;
	TextView tipsText;
	String keyword;
	static Context context;
	DataLoader loader;
	String userCountKey = "user_count";
	InputMethodManager inputManager;

	public ShopSearchFragment() {

	}

	/**
	 * This constructor sets the static context and storeId without arguments, but onCreateView
	 * reads storeId from getArguments, so only fragments built through newInstance carry a store
	 * id there.
	 */
	public ShopSearchFragment(Context context, int storeId) {
		ShopSearchFragment.context = context;
		this.storeId = storeId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needs arguments with "storeId", as set in newInstance; a fragment made without them
		// fails here.
		storeId = getArguments().getInt("storeId");
		LinearLayout root = (LinearLayout) inflater.inflate(
				R.layout.shop_search, null);
		inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		searchInput = (EditText) root.findViewById(R.id.et_input);
		titleText = (TextView) root.findViewById(R.id.tv_title);
		tipsText = (TextView) root.findViewById(R.id.tips);
		backButton = (Button) root.findViewById(R.id.bt_left);
		titleText.setText("店内搜索");
		backButton.setOnClickListener(new SearchBackClickListener(this));
		searchInput.setOnClickListener(new SearchInputClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchButton = ((Button) root.findViewById(R.id.bt_search));
		resultList = (XListView) root.findViewById(R.id.shop_search_goods_list);
		bindListeners();

		// A retained non-empty result list is shown again; otherwise only the loader is prepared.
		if (goods != null && goods.size() > 0)
			resultList.setAdapter(resultAdapter);
		else
			loadData();
		return root;
	}

	private void bindListeners() {
		searchButton.setOnClickListener(this);
		resultList.setXListViewListener(new SearchListListener(this));
		resultList.setOnItemClickListener(new ResultItemClickListener());
	}

	private class ResultItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 is the list header and position goods.size() + 1 is the footer, so with 3
			// goods positions 1 to 3 map to goods 0 to 2 and 0 and 4 are ignored.
			if (position == 0||position-1 == goods.size())
				return;
			NewGoods picked = goods.get(position - 1);
			Navigator.openGoodsDetail(getActivity(), Integer.parseInt(picked.getGoods_id()));
		}
	}

	class ResultAdapter extends BaseAdapter {
		/**
		 * The inflater comes from the static context when the adapter is created, so newInstance
		 * must have run first.
		 */
		LayoutInflater inflater = LayoutInflater.from(context);
		private ArrayList<NewGoods> items;

		private class ViewHolder {
			ImageView imageView;
			TextView nameView;
			TextView priceView;
			TextView addressView;
		}

		public ResultAdapter(ArrayList<NewGoods> items) {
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
			ViewHolder holder;
			NewGoods item = items.get(position);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_shop_home_goods,
						null);
				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.iv_image);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.priceView = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.addressView = (TextView) convertView
						.findViewById(R.id.tv_address);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				// The image is requested at the height_80 dimension on both sides; a
				// NullPointerException while loading leaves the image unchanged.
				ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getActivity(), item.getGoods_icon(),
						getResources().getDimension(R.dimen.height_80),
						getResources().getDimension(R.dimen.height_80)),
						holder.imageView, getActivity());
			} catch (NullPointerException e) {
			}
			holder.nameView.setText(item.getGoods_name());
			holder.priceView.setText("￥  " + item.getCurrent_price());
			holder.addressView.setText(item.getStore_name());
			return convertView;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		goods = null;
	}

	private void loadData() {
		// Creates the loader and its callback but does not start it; loading starts from onClick
		// once a keyword is entered.
		loader = new DataLoader();
		loader.setDataLoadListener(new SearchLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_search:
			String input = searchInput.getText().toString();
			// Empty input shows a toast and runs nothing; otherwise the keyword is stored, old
			// results cleared and the loader prepared in loadData started again.
			if (input.length() > 0) {
				keyword = input;
				if (goods != null && goods.size() > 0)
					goods.clear();
				loader.load();
			} else {
				Toast.makeText(context, "亲，好歹输入点什么。。", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}
	}

	public static ShopSearchFragment newInstance(Context context, int sroteId) {
		ShopSearchFragment searchFragment = new ShopSearchFragment();
		Bundle args = new Bundle();
		args.putInt("storeId", sroteId);
		// The application context is stored rather than the caller's, and it replaces the context
		// left by any earlier instance.
		ShopSearchFragment.context = context.getApplicationContext();
		searchFragment.setArguments(args);
		return searchFragment;
	}
}
