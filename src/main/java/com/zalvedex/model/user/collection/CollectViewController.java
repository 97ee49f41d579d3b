/*
 * Shows the user's favorite goods or favorite shops in one of two refreshable lists, picking which
 * from the "select" fragment argument. onCreateView inflates the layout, finds the views and
 * attaches listeners, then creates one DataLoader per list and starts the load for the visible
 * list only. The edit button flips editMode, which both adapters read in getView to show or hide
 * each row's delete button, so toggling it must be followed by notifyDataSetChanged. The goods and
 * shops lists are indexed by the item click listeners with a one-row offset.
 */
package com.zalvedex.model.user.collection;

import android.content.Context;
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
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ui.XListView;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.Shop;

import java.util.ArrayList;

/**
 * 用户收藏页面
 */
public class CollectViewController extends BaseFragment implements View.OnClickListener {
	private static final int REQUEST_GOODS = 19;
	private static final int REQUEST_SHOPS = 20;
	public LinearLayout rootView;
	private TextView titleText;
	private Button editButton;
	private Button backButton;
	protected BaseAdapter goodsAdapter;
	protected ShopsAdapter shopsAdapter;
	XListView goodsListView;
	XListView shopsListView;
	private LayoutInflater inflater;
	/** 是否为可编辑模式 */
	private boolean editMode = false;
	DataLoader goodsLoader;
	DataLoader shopsLoader;
	// Data cache
	ArrayList<Good> goods;
	ArrayList<Shop> shops;
	/**
	 * The handler is given a reference to this fragment.
	 */
	Handler handler = new CollectMessageHandler(this);
	TextView tipsText;
	LinearLayout loadingLayout;

	public CollectViewController() {
		super();
	}

	/**
	 * The context argument is not stored, so this constructor does the same as the no-argument
	 * one.
	 */
	public CollectViewController(Context context) {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		initViews();
		bindListeners();
		String select = getArguments().getString("select");
		initGoodsLoader();
		initShopsLoader();
		if (select.equals("goods")) {
			showGoods();
		} else {
			showShops();
		}
		return rootView;
	}

	/**
	 * Hides the goods list, sets the shops title and the empty-list tip, then starts the shops
	 * load; shopsLoader must already exist.
	 */
	private void showShops() {
		goodsListView.setVisibility(View.GONE);
		shopsListView.setVisibility(View.VISIBLE);
		titleText.setText("会员店铺");
		tipsText.setText("您还没有收藏任何商铺");
		shopsLoader.load();
	}

	private void showGoods() {
		goodsListView.setVisibility(View.VISIBLE);
		shopsListView.setVisibility(View.GONE);
		titleText.setText("喜欢商品");
		tipsText.setText("您还没有收藏任何商品");
		goodsLoader.load();
	}

	/**
	 * Each call builds a new loader whose listener holds a reference to this fragment.
	 */
	private void initGoodsLoader() {
		goodsLoader = new DataLoader();
		goodsLoader.setDataLoadListener(new GoodsLoadListener(this));
	}

	private void initShopsLoader() {
		shopsLoader = new DataLoader();
		shopsLoader.setDataLoadListener(new ShopsLoadListener(this));
	}

	/**
	 * Returns a fragment with no arguments; onCreateView reads "select" from the arguments, so the
	 * caller must set them before the fragment is shown.
	 */
	public static CollectViewController newInstance() {
		return new CollectViewController();
	}

	private void initViews() {
		// Inflated with no parent, so the layout is not attached anywhere; this local shadows the
		// field until it is stored at the end.
		LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.main_favorite, null);
		editButton = (Button) rootView.findViewById(R.id.favorite_edit);
		titleText = (TextView) rootView.findViewById(R.id.tv_collect_title_text);
		editButton.setText("");
		editButton.setBackgroundResource(R.drawable.icon_edit_white);
		backButton = (Button) rootView.findViewById(R.id.left_button);
		// The back button gets its own listener, because onClick here handles only the edit button
		// id.
		backButton.setOnClickListener(new BackClickListener(this));
		tipsText = (TextView) rootView.findViewById(R.id.tips);
		goodsListView = (XListView) rootView.findViewById(R.id.favorite_listview_goods);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading);
		shopsListView = (XListView) rootView.findViewById(R.id.favorite_listview_shops);
		this.rootView = rootView;
	}

	private void bindListeners() {
		editButton.setOnClickListener(this);
		goodsListView.setOnItemClickListener(new GoodsItemClickListener());
		shopsListView.setOnItemClickListener(new ShopsItemClickListener());
		goodsListView.setXListViewListener(new GoodsRefreshListener(this));
		shopsListView.setXListViewListener(new ShopsRefreshListener(this));
	}

	@Override
	public void showToast(String message) {
		// Uses the host activity as the toast context.
		Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.favorite_edit:
			if (!editMode) {
				editMode = true;
				editButton.setBackgroundResource(R.drawable.icon_ok_white);
			} else {
				editMode = false;
				editButton.setBackgroundResource(R.drawable.icon_edit_white);
			}
			if (goodsAdapter != null) {
				goodsAdapter.notifyDataSetChanged();
			}
			if (shopsAdapter != null) {
				shopsAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Keeps the list passed in and reads it on every call; getCount is its current size.
	 */
	class GoodsAdapter extends BaseAdapter {
		ArrayList<Good> goods;

		public GoodsAdapter(ArrayList<Good> goods) {
			this.goods = goods;
		}

		@Override
		public int getCount() {
			return goods.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the Good at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Good good = goods.get(position);
			GoodsViewHolder holder;
			// A new row is inflated and its child views cached in a holder only when no recycled
			// view is offered; recycled rows reuse the holder stored in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_favorite_goods, null);
				holder = new GoodsViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.favorite_goods_icon);
				holder.titleText = (TextView) convertView.findViewById(R.id.favorite_goods_title);
				holder.subtitleText = (TextView) convertView.findViewById(R.id.favorite_goods_subtitle);
				holder.deleteButton = (Button) convertView.findViewById(R.id.favorite_goods_delete_confirm);
				convertView.setTag(holder);
			} else {
				holder = (GoodsViewHolder) convertView.getTag();
			}
			// Visibility is set on every bind because a recycled row keeps the state it had for
			// its previous item.
			if (!editMode) {
				holder.deleteButton.setVisibility(View.GONE);
			} else {
				holder.deleteButton.setVisibility(View.VISIBLE);
			}
			// The image is requested at a square size derived from the height_80 dimension; a
			// NullPointerException is swallowed so the row still gets its name and price.
			try {
				int size = (int) getActivity().getResources().getDimension(R.dimen.height_80);
				ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getActivity(), good.getThumb(),
						ImageUtils.getImageSize(getActivity(), size), ImageUtils.getImageSize(getActivity(), size)),
						holder.icon, getActivity());
			} catch (NullPointerException e) {
				// Ignore missing image data.
			}
			holder.titleText.setText(good.getName());
			holder.subtitleText.setText("￥  " + good.getCurrent_price());
			// A new listener is set on each bind so a recycled row's button acts on the good it
			// shows now.
			holder.deleteButton.setOnClickListener(new GoodsDeleteClickListener(CollectViewController.this, good));
			return convertView;
		}

		private class GoodsViewHolder {
			/** 收藏商品-图标 */
			ImageView icon;
			/** 收藏商品-商品名称 */
			TextView titleText;
			/** 收藏商品-商品价格 */
			TextView subtitleText;
			/** 收藏商品-取消收藏 */
			Button deleteButton;
		}
	}

	private class GoodsItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 0 and position goods.size()+1 fall outside the data and are ignored; the
			// rest map to position-1. With 3 goods, positions 1 to 3 open goods 0 to 2, while 0
			// and 4 do nothing.
			if (position == 0 || position - 1 == goods.size())
				return;
			Good good = goods.get(position - 1);
			Navigator.openGoodsDetail(getActivity(), good.getId());
		}

	}

	/**
	 * Same row-binding scheme as GoodsAdapter, applied to shops.
	 */
	class ShopsAdapter extends BaseAdapter {
		ArrayList<Shop> shops;

		public ShopsAdapter(ArrayList<Shop> shops) {
			this.shops = shops;
		}

		@Override
		public int getCount() {
			return shops.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Shop shop = shops.get(position);
			ShopsViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_favorite_shops, null);
				holder = new ShopsViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.favorite_shops_icon);
				holder.titleText = (TextView) convertView.findViewById(R.id.favorite_shops_title);
				holder.subtitleText = (TextView) convertView.findViewById(R.id.favorite_shops_subtitle);
				holder.deleteButton = (Button) convertView.findViewById(R.id.favorite_shops_delete_confirm);
				convertView.setTag(holder);
			} else {
				holder = (ShopsViewHolder) convertView.getTag();
			}
			if (!editMode) {
				holder.deleteButton.setVisibility(View.GONE);
			} else {
				holder.deleteButton.setVisibility(View.VISIBLE);
			}
			try {
				int size = (int) getActivity().getResources().getDimension(R.dimen.height_80);
				ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getActivity(), shop.getPreview(),
						ImageUtils.getImageSize(getActivity(), size), ImageUtils.getImageSize(getActivity(), size)),
						holder.icon, getActivity());
			} catch (NullPointerException e) {
				// Ignore missing image data.
			}
			holder.titleText.setText(shop.getName());
			// The subtitle shows the shop's address, where the goods rows show a price.
			holder.subtitleText.setText(shop.getAddress());
			holder.deleteButton.setOnClickListener(new ShopDeleteClickListener(CollectViewController.this, shop));
			return convertView;
		}

		private class ShopsViewHolder {
			/** 收藏店铺-图标 */
			ImageView icon;
			/** 收藏店铺-店铺名称 */
			TextView titleText;
			/** 收藏店铺-店铺地址 */
			TextView subtitleText;
			/** 收藏店铺-取消收藏 */
			Button deleteButton;
		}
	}

	private class ShopsItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Same offset as the goods list: with 2 shops, positions 1 and 2 open shops 0 and 1,
			// while 0 and 3 are ignored.
			if (position == 0 || position - 1 == shops.size())
				return;
			Shop shop = shops.get(position - 1);
			Navigator.openShopDetail(getActivity(), shop.getId());
		}
	}

	/***************** Tab Click Listener ***********************/
	private class TabClickListener implements View.OnClickListener {
		/**
		 * 0 selects goods and 1 selects shops; any other index leaves the display unchanged.
		 */
		private int tabIndex = 0;

		public TabClickListener(int tabIndex) {
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			switch (tabIndex) {
			case 0:
				goodsListView.setVisibility(View.VISIBLE);
				shopsListView.setVisibility(View.GONE);
				showGoods();
				break;
			case 1:
				goodsListView.setVisibility(View.GONE);
				shopsListView.setVisibility(View.VISIBLE);
				showShops();
				break;
			}
		}
	}
}
