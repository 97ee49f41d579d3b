/*
 * Shows a points-priced goods list that a logged-out user can browse, with two tabs that set the
 * sort field and direction before each reload. onCreateView snapshots the area and community from
 * UserSession, builds the views and binds listeners. It then either reattaches an existing adapter
 * or creates a DataLoader reporting to GoodsLoadCallback and starts a load. GoodsAdapter draws
 * each Good with a size-limited thumbnail, a points price and a struck-through market price. Row
 * taps open the goods detail, and the right title button opens the score record or asks for login.
 */
package com.zalvedex.model.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.scoregoods.ScoreGoodsDetailActivity;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.model.user.scorerecord.ScoreRecordActivity;
import com.zalvedex.ui.XListView;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;

import java.util.ArrayList;

/**
 * 积分商品
 *
 */
public class ScoreShopViewController extends BaseNoLoginFragment implements
		View.OnClickListener {
	// 请求登录
	private static final int REQUEST_LOGIN = 0x1001;

	XListView goodsListView;
	/**
	 * Not created in this class; it is reattached in onCreateView when goods is already filled.
	 */
	GoodsAdapter goodsAdapter;

	public LinearLayout rootView;
	private Button rightButton;
	private TextView titleText;
	private Button leftButton;
	private Button salesTab;
	private Button pointsTab;
	private LayoutInflater inflater;
	LinearLayout loadingLayout;
	TextView tipsText;
	DataLoader goodsLoader;
	/**
	 * Shared by the item click listener, which indexes it with a one-row header offset; onDestroy
	 * sets it to null.
	 */
	ArrayList<Good> goods = new ArrayList<Good>();
	protected Category category = new Category();
	protected HuihengduoComunity community;
	protected HuihengduoArea area;
	protected static final int PAGE_SIZE = 6;
	/**
	 * Current sort, defaulting to buy_count descending; onClick changes these before calling
	 * goodsLoader.load.
	 */
	String sortOrder = "desc";
	String sortField = "buy_count";

	@Override
	public void onDestroy() {
		super.onDestroy();
		goods = null;
		goodsAdapter = null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// Copied on every view creation, so a region change in UserSession applies only from the
		// next onCreateView.
		area = UserSession.area;
		community = UserSession.community;
		createLayout();
		this.bindListeners();
		
		// When an earlier view creation on this instance already filled goods, the adapter is
		// reattached and nothing is fetched. Otherwise a loader is created and loading starts,
		// which is also what first makes goodsLoader non-null for onClick.
		if(goods != null && goods.size()>0){
			if(goodsAdapter != null) {
				goodsListView.setAdapter(goodsAdapter);
			}
			
		}else{
			this.initLoader();
			
			goodsLoader.load();
		}
				
		return this.rootView;
	}

	private void initLoader() {
		goodsLoader = new DataLoader();
		goodsLoader.setDataLoadListener(new GoodsLoadCallback(this));
	}

	private void createLayout() {
		LinearLayout layout = (LinearLayout) View.inflate(getActivity(), R.layout.activity_score_shop, null);

		loadingLayout = (LinearLayout) layout.findViewById(R.id.loading);
		rightButton = (Button) layout.findViewById(R.id.bt_right);
		tipsText = (TextView) layout.findViewById(R.id.tips);
		leftButton = (Button) layout.findViewById(R.id.bt_left);
		salesTab = (Button) layout.findViewById(R.id.tab_left);
		pointsTab = (Button) layout.findViewById(R.id.tab_right);
		titleText = (TextView) layout.findViewById(R.id.tv_title);

		goodsListView = (XListView) layout.findViewById(R.id.lv_goods);
		// The list's XListView listener is GoodsListItemClickListener bound to this fragment. Row
		// taps go through GoodsItemClickListener, set in bindListeners.
		goodsListView.setXListViewListener(new GoodsListItemClickListener(this));
		leftButton.setVisibility(View.GONE);
		titleText.setText(getResources().getString(R.string.score_shop));
		// The right title button becomes a transparent text button, with the left one hidden.
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("查看");
		rightButton.setBackgroundColor(Color.TRANSPARENT);
		rootView = layout;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void bindListeners() {
		salesTab.setOnClickListener(this);
		pointsTab.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		goodsListView.setOnItemClickListener(new GoodsItemClickListener());
	}

	public static ScoreShopViewController newInstance() {
		ScoreShopViewController fragment = new ScoreShopViewController();
		return fragment;
	}

	class GoodsAdapter extends BaseAdapter {
		private ArrayList<Good> goods;

		public GoodsAdapter(ArrayList<Good> goods) {
			this.goods = goods;
		}

		@Override
		public int getCount() {
			return goods.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the Good.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Good userGoods = goods.get(position);

			ViewHolder hodler = null;

			// Holder pattern: a view is inflated and looked up only once, then recycled views
			// reuse the holder stored in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_shop_home_goods, null);
				hodler = new ViewHolder();
				hodler.image = (ImageView) convertView
						.findViewById(R.id.iv_image);
				hodler.nameText = (TextView) convertView
						.findViewById(R.id.tv_name);
				hodler.priceText = (TextView) convertView
						.findViewById(R.id.tv_price);
				hodler.oldPriceText = (TextView) convertView
						.findViewById(R.id.tv_old_price);

				hodler.storeText = (TextView) convertView
						.findViewById(R.id.tv_address);
				convertView.setTag(hodler);
			} else {
				hodler = (ViewHolder) convertView.getTag();
			}
			// A NullPointerException while sizing or loading the thumbnail is swallowed, so the
			// row still receives its text.
			try {
				// 限制图片的尺寸
				int limit = (int) getActivity().getResources().getDimension(
						R.dimen.height_80);// 以像素为单位
				String url = ImageUtils.getSizedImageUrl(getActivity(),
						userGoods.getThumb(), limit, limit);
				ImageLoader.displayImage(url, hodler.image, getActivity());
			} catch (NullPointerException ex) {

			}
			hodler.nameText.setText(userGoods.getName());
			hodler.priceText.setText(userGoods.getScore() + "惠币");
			hodler.oldPriceText.setText("市场价：￥" + userGoods.getPrice());
			// 添加removeline，这样能够看到商品原来的价格
			hodler.oldPriceText.getPaint().setFlags(
					hodler.oldPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			hodler.storeText.setText(userGoods.getStore_name());

			return convertView;
		}

		private class ViewHolder {
			ImageView image;
			TextView nameText;
			TextView priceText;
			TextView oldPriceText;
			TextView storeText;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab_left:
			// The sales tab always resets to buy_count descending; disabling it marks it as the
			// active tab.
			sortField = "buy_count";
			sortOrder = "desc";
			salesTab.setEnabled(false);
			pointsTab.setEnabled(true);
			pointsTab.setSelected(false);
			break;
		case R.id.tab_right:
			salesTab.setEnabled(true);
			pointsTab.setSelected(true);
			sortField = "point";
			// Reference comparison. sortOrder is only ever assigned the literals "desc" and "asc"
			// in this class, and equal literals are one interned String. Each points-tab tap
			// therefore flips the direction: from the default "desc" the first tap gives "asc"
			// with the up arrow, and the next gives "desc" with the down arrow.
			if (sortOrder == "desc") {
				sortOrder = "asc";
				pointsTab.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						getActivity().getResources().getDrawable(
								R.drawable.goods_order_up),
						null);
			} else {
				sortOrder = "desc";
				pointsTab.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						getActivity().getResources().getDrawable(
								R.drawable.goods_order_down),
						null);
			}
			break;
		
		case R.id.bt_right://查看积分
			Logger.debug("test","sssssssssssssssssssssss");
			// Without a session this starts login and returns, so no reload happens.
			if(UserSession.user==null){
				Intent loginIntent = new Intent(getActivity(),LoginActivity.class);
				startActivityForResult(loginIntent, REQUEST_LOGIN);
				return;
			}
			startActivity(new Intent(getActivity(),ScoreRecordActivity.class));
			
			break;
		}
		// Reached after either tab and after the record button when a session exists, reloading
		// with the current sort.
		goodsLoader.load();
	};

	private class GoodsItemClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Position 0 is the list header, and position goods.size()+1 is the footer. With six
			// goods, positions 1 to 6 map to indexes 0 to 5, and position 7 is ignored.
			if (position != 0 && position - 1 != goods.size()) {
				Good good = goods.get(position - 1);

				startActivity(new Intent(getActivity(), ScoreGoodsDetailActivity.class).putExtra("goodsId", good.getId()));
			}
		}
	}
}
