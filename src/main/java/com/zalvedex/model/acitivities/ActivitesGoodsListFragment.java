/*
 * Shows a pull-to-refresh grid of goods that switches between a two-column grid and a one-column
 * list, with a cart badge and a buy button on each item. onCreateView reads the arguments set by
 * the hosting activity, builds the views, wires the listeners and starts a DataLoader that reports
 * to a LoadCallback bound to this fragment. Pulling down asks that same loader to reload, and
 * pulling up asks it for more. Every GoodsAdapter the layout toggle creates reads the one goods
 * list. Adding to the cart saves through CartDao and then rereads the cart summary for the badge,
 * which onResume also refreshes.
 */
package com.zalvedex.model.acitivities;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshBase;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.library.widget.extras.SoundPullEventListener;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.NewGoods;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全部商品
 *
 */
public class ActivitesGoodsListFragment extends BaseFragment implements
		View.OnClickListener,PullToRefreshBase.OnRefreshListener2<GridView> {
	/**
	 * Created only in loadGoods, and both pull handlers reuse it, so they depend on loadGoods
	 * having run.
	 */
	private DataLoader goodsLoader;
	protected GoodsAdapter goodsAdapter;
	/**
	 * Handed to every GoodsAdapter, so switching layouts keeps the loaded goods; nulled in
	 * onDestroy.
	 */
	ArrayList<NewGoods> goods = new ArrayList<NewGoods>();
	private Button backButton;
	private Button layoutToggleButton;
	private TextView titleText;
	private RelativeLayout cartBarLayout;
	protected static final int VIEW_TYPE_GRID_ITEM = 11;
	protected static final int VIEW_TYPE_LIST_ITEM = 12;
	protected static final int VIEW_TYPE_EMPTY = 13;
	String type;
	String dataId;
	private String goodsName;
	String imgUrl;
	ImageView titleImage;
	RelativeLayout titleLayout;
	String sortBy = "buy_count";
	String sortOrder = "desc";
	int pageIndex = 0;
	/**
	 * True for the two-column grid; it starts true to match the list icon set on the toggle in
	 * initViews, and each toggle click flips it.
	 */
	boolean gridMode = true;
	public LayoutInflater layoutInflater;

	TextView emptyView;

	private ViewGroup rootView;
	PullToRefreshGridView gridView; // Grid和List

	// for animition
	ImageView animView;
	LinearLayout cartLayout;  // 购物车
	private TextView cartCountText;
	
	public static ActivitesGoodsListFragment newInstance() {
		ActivitesGoodsListFragment fragment = new ActivitesGoodsListFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arguments must have been set, as the hosting activity does, or getArguments returns null
		// here.
		type = getArguments().getString("type");
		dataId = getArguments().getString("data_id");
		goodsName = getArguments().getString("name");
		imgUrl = getArguments().getString("imgURL");
		Logger.debug("test", "imgURL::" + imgUrl);
		layoutInflater = inflater;
		// Inflated without a parent, so the root's XML layout params are not applied; fill-parent
		// params are set on it two lines below.
		rootView = (ViewGroup) inflater.inflate(R.layout.activity_activites_goods_list, null);
		super.bindLoadingView(rootView);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		initViews();
		bindListeners();
		// An existing adapter is reattached only when both it and the list are non-null; otherwise
		// a fresh load starts.
		if (goods != null && goodsAdapter != null) {
			gridView.setAdapter(goodsAdapter);
		} else {
			loadGoods();
		}
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back closes the hosting activity.
		case R.id.bt_left:
			getActivity().finish();
			break;
		case R.id.bt_right:
			// Each click swaps the column count, the toggle icon and a new adapter over the same
			// goods list; the icon always shows the layout the next click would switch to.
			if (gridMode) {
				// 换成list效果
				layoutToggleButton.setBackgroundResource(R.drawable.icon_grid_white);
				gridView.setNumColumns(1);
				gridMode = false;
				gridView.setAdapter(new GoodsAdapter(goods, false,R.layout.item_goods_list));
			} else {
				// 换成group效果
				layoutToggleButton.setBackgroundResource(R.drawable.icon_list);
				gridView.setNumColumns(2);
				gridMode = true;
				gridView.setAdapter(new GoodsAdapter(goods, true,R.layout.item_goods_grid));
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		goods = null;
		goodsAdapter = null;
	}

	private void initViews() {
		
		animView = (ImageView) rootView.findViewById(R.id.animView);
		cartLayout = (LinearLayout) rootView.findViewById(R.id.public_cart);
		cartCountText = (TextView) rootView.findViewById(R.id.public_cart_in_number);
		backButton = (Button) rootView.findViewById(R.id.bt_left);
		titleLayout = (RelativeLayout) rootView
				.findViewById(R.id.goods_list_title_ll);
		titleImage = (ImageView) rootView.findViewById(R.id.goods_list_title_iv);
		layoutToggleButton = (Button) rootView.findViewById(R.id.bt_right);
		layoutToggleButton.setVisibility(View.VISIBLE);
		layoutToggleButton.setBackgroundResource(R.drawable.icon_list);
		titleText = (TextView) rootView.findViewById(R.id.tv_title);


		
		cartBarLayout = (RelativeLayout) rootView.findViewById(R.id.good_list_cart_rl);
		
		
			// The cart bar starts hidden; getView shows it once any bound item has is_delivery
			// other than 0, and nothing here hides it again.
			cartBarLayout.setVisibility(View.GONE);
		
		// 空状态
		emptyView = new TextView(getActivity());
		
		// The grid shows this view whenever its adapter is empty, with the no-goods image drawn
		// above the text.
		emptyView.setText("亲，没有为您找到商品.\n下拉试试");
		emptyView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.no_goods_or_shops), null, null);
		emptyView.setTextColor(getResources().getColor(R.color.order_sn_color));
		emptyView.setTextSize(16);
		emptyView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		gridView = (PullToRefreshGridView) (rootView
				.findViewById(R.id.pullToRefreshView));
		gridView.setEmptyView(emptyView);
	
		
		// Add Sound Event Listener
		SoundPullEventListener<GridView> soundListener = new SoundPullEventListener<GridView>(
				getActivity());
		// Sounds for starting a pull, refreshing and returning to rest; any other state plays
		// nothing, since the listener looks up each state and skips those with no sound.
		soundListener.setSoundResource(PullToRefreshBase.State.PULL_TO_REFRESH,
				R.raw.pull_event);
		soundListener.setSoundResource(PullToRefreshBase.State.RESET,
				R.raw.reset_sound);
		soundListener.setSoundResource(PullToRefreshBase.State.REFRESHING,
				R.raw.refreshing_sound);
		gridView.setOnPullEventListener(soundListener);
		// bindListeners runs after initViews and calls setOnRefreshListener again with a
		// RefreshListener.
		gridView.setOnRefreshListener(this);

		titleText.setText(getResources().getString(R.string.goods_list));
		// This overwrites the string resource set just above, so the title shows the name
		// argument.
		titleText.setText(goodsName);

		titleText.setOnClickListener(new TitleClickListener(this));

	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		layoutToggleButton.setOnClickListener(this);

		gridView.setOnRefreshListener(new RefreshListener(this));
		// Fills the badge at bind time as well as on every resume.
		refreshCartCount();
		cartLayout.setOnClickListener(new CartClickListener(this));

	}

	void handleAddToCart(NewGoods goods) {
		addToCart(goods);
	}

	/**
	 * Builds a one-unit cart row from the goods, saves it, then rereads the summary so the badge
	 * shows the new total.
	 */
	private void addToCart(NewGoods goods) {
		Cart cart = new Cart();
		String attr_id = ",";
		// Goods and store ids arrive as strings and are parsed; a non-numeric one throws
		// NumberFormatException before saveCart runs.
		cart.setGoods_id(Integer.parseInt(goods.getGoods_id()));
		cart.setName(goods.getGoods_name());
		cart.setNum(1);
		cart.setPrice(Float.valueOf(goods.getCurrent_price()));
		cart.setStore_name(goods.getStore_name());
		cart.setImage(goods.getGoods_icon());
		cart.setAttr_id(attr_id);
		cart.setStore_icon("");
		cart.setAddress("");
		cart.setOpen_time("");
		cart.setTel("");
		cart.setContact("");
		cart.setQuan_id(UserSession.quanId);
		cart.setStore_id(Integer.parseInt(goods.getStore_id()));
		cart.setIs_delivery(goods.getIs_delivery());
		CartDao cartDao = new CartDao(getActivity());
		cartDao.saveCart(cart);
		HashMap<String, String> cartSummary = cartDao.getCartSummary();
		cartCountText.setText(cartSummary.get("num"));
		// Unlike refreshCartCount, a zero or negative count here uses GONE rather than INVISIBLE,
		// so the badge also gives up its space.
		float num = Float.valueOf(cartSummary.get("num"));
		if (num <= 0) {
			cartCountText.setVisibility(View.GONE);
		} else {
			cartCountText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshCartCount();
	}

	/**
	 * This runs on bind and on every resume so the badge reflects cart changes made on other
	 * screens. It hides the badge at zero or less and shows it otherwise.
	 */
	private void refreshCartCount() {
		HashMap<String, String> cartSummary = new CartDao(getActivity()
				.getApplicationContext()).getCartSummary();
		// The num value is parsed as a float: "3" gives 3.0 and shows the badge with text 3, while
		// "0" hides it but keeps its space.
		float num = Float.valueOf(cartSummary.get("num"));
		if (num <= 0) {
			cartCountText.setVisibility(View.INVISIBLE);
		} else {
			cartCountText.setVisibility(View.VISIBLE);
		}
		cartCountText.setText(cartSummary.get("num"));
	}

	private void loadGoods() {
		goodsLoader = new DataLoader();
		goodsLoader.setDataLoadListener(new LoadCallback(this));
		goodsLoader.load();
	}

	

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Pull down restarts loading through the loader made in loadGoods.
		goodsLoader.load();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		// Pull up asks the same loader for the next batch.
		goodsLoader.loadMore();
	}

	/**
	 * Binds goods as grid cells or list rows; the gridLayout flag and the layout resource come
	 * from the caller and must agree, as onClick pairs them.
	 */
	class GoodsAdapter extends BaseAdapter {

		private class ViewHolder {

			ImageView image; // 商品图标

			TextView nameText; // 商品名字

			TextView priceText; // 商品价格

			Button buyButton; // 购买按钮

			TextView addressText; // 商家地址

			TextView oldPriceText;

			TextView deliveryText;

		}

		private boolean gridLayout = false;
		ArrayList<NewGoods> items = new ArrayList<NewGoods>();
		private int itemLayoutRes;

		public GoodsAdapter(ArrayList<NewGoods> goods, boolean isGridLayout,
				int layoutRes) {
			// The caller's list is stored as given, so the adapter and the fragment share one
			// list.
			items = goods;
			this.gridLayout = isGridLayout;
			itemLayoutRes = layoutRes;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the goods, so a getItemAtPosition caller
			// receives an Integer.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NewGoods item = items.get(position);
			ViewHolder h = null;
			// A ViewHolder is built and stored in the tag only for a fresh view; recycled views
			// skip the findViewById calls.
			if (convertView == null) {
				convertView = layoutInflater.inflate(itemLayoutRes,null);
				h = new ViewHolder();
				h.image = (ImageView) convertView.findViewById(R.id.iv_image);// 商品图标
				h.nameText = (TextView) convertView
						.findViewById(R.id.tv_name);
				h.priceText = (TextView) convertView
						.findViewById(R.id.tv_price);
				h.buyButton = (Button) convertView
						.findViewById(R.id.bt_purphase);
				h.addressText = (TextView) convertView
						.findViewById(R.id.tv_address);
				h.oldPriceText = (TextView) convertView
						.findViewById(R.id.tv_old_price);
				h.deliveryText = (TextView) convertView
						.findViewById(R.id.good_list_delivery_time_tv);
				convertView.setTag(h);
			}
			h = (ViewHolder) convertView.getTag();
			// A NullPointerException anywhere in the image setup is swallowed, leaving the image
			// as it was while the rest of the row still binds.
			try {
				if (!gridLayout) {
					// List rows request a square image the size of the height_80 dimension.
					int size = (int) getActivity().getResources().getDimension(R.dimen.height_80);
					String newImageURL = ImageUtils.getSizedImageUrl(getActivity(),
							item.getGoods_icon(), size, size);
					ImageLoader.displayImage(newImageURL, h.image,
							getActivity());

				} else {
					// Grid cells use half the screen width for both sides, so a 1080-pixel-wide
					// screen requests and lays out a 540 by 540 image.
					int size = ImageUtils.getScreenWidth(getActivity());
					String newImageURL = ImageUtils.getSizedImageUrl(getActivity(),
							item.getGoods_icon(), size / 2, size / 2);
					RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
							size / 2, size / 2);
					h.image.setLayoutParams(param);
					ImageLoader.displayImage(newImageURL, h.image,
							getActivity());
				}
			} catch (NullPointerException e) {

			}

			// 设置配送按钮
			if (item.getIs_delivery().equals("0")) {
				// is_delivery "0" hides the buy button; any other value shows it and reveals the
				// cart bar.
				h.buyButton.setVisibility(View.GONE);
			} else {
				h.buyButton.setVisibility(View.VISIBLE);
				cartBarLayout.setVisibility(View.VISIBLE);
			}

			h.nameText.setText(item.getGoods_name());
			h.priceText.setText("￥ " + item.getCurrent_price());
			h.addressText.setText(item.getStore_name());
			// 如果原价和现使用价格相同，则不给定显示
			if (item.getOrigin_price().equals(item.getCurrent_price())) {
				// Prices are compared as strings, so "10" and "10.0" count as different and the
				// old price stays visible.
				h.oldPriceText.setVisibility(View.GONE);
			} else {
				h.oldPriceText.setVisibility(View.VISIBLE);
				// The strike-through flag is ORed into the paint's existing flags and is not
				// removed when a view is recycled.
				h.oldPriceText.getPaint().setFlags(
						h.oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				h.oldPriceText.setText("￥" + item.getOrigin_price());
			}
			// The delivery-time text is always hidden.
			h.deliveryText.setVisibility(View.GONE);
			// A new listener on each bind captures this row's image and goods, so a recycled
			// button acts on the item it currently shows.
			h.buyButton.setOnClickListener(new BuyClickListener(this, h.image, item));
			return convertView;
		}

	}

}
