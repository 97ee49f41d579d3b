/*
 * Shows goods related to one goods id in a grid inside the goods detail screen, with each image
 * sized to half the screen width. onCreateView inflates the layout and binds the grid, tips text
 * and pull-to-refresh view. It reads the goods id from the arguments set by newInstance, turns off
 * pull-down and links the refresh view to the host activity's scroll view. Last, it starts a
 * DataLoader whose callback receives this fragment and the id. GoodsGridAdapter renders each Good
 * with the inflater kept by onCreateView.
 */
package com.zalvedex.model.goods.detail;

import android.os.Bundle;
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
import com.zalvedex.model.goods.detail.ui.GoodsDetailPullToRefreshView;
import com.zalvedex.model.goods.detail.ui.GoodsDetailScrollViewExtend;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.Good;

import java.util.ArrayList;

public class GoodsRecommedGoodsFragment extends BaseFragment {
	TextView tips;
	ArrayList<Good> goods;
	public LayoutInflater inflater;
	GoodsDetailPullToRefreshView refreshView;
	DataLoader loader;
	private int goodsId;
	GridView gridView;
	
	public static GoodsRecommedGoodsFragment newInstance(int goodsId) {
		GoodsRecommedGoodsFragment fragment = new GoodsRecommedGoodsFragment();
		Bundle b = new Bundle();
		b.putInt("goodsId", goodsId);
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept in a field because GoodsGridAdapter inflates its rows with it, so the adapter
		// cannot build rows before this runs.
		this.inflater = inflater;
		LinearLayout view = (LinearLayout) inflater.inflate(
				R.layout.goods_detail_goods, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		gridView = (GridView) view.findViewById(R.id.gr_goods);
		tips = (TextView) view.findViewById(R.id.tips);
		refreshView = (GoodsDetailPullToRefreshView) view
				.findViewById(R.id.pullToRefreshView);
		// Passed to the base class before loadGoods below starts the load.
		super.bindLoadingView(view);

		goodsId = getArguments().getInt("goodsId");

		refreshView
				.setOnHeaderRefreshListener(new RecommendRefreshListener(this));
		refreshView.setPullDownEnabled(false);
		GoodsDetailScrollViewExtend pull = (GoodsDetailScrollViewExtend) this
				.getActivity().findViewById(R.id.sv_basic);
		refreshView.setScrollViewExtend(pull);
		loadGoods(goodsId);
		gridView.setOnItemClickListener(new RecommendItemClickListener(this));
		return view;
	}
	

	/**
	 * Replaces the loader field with a new DataLoader on each call. The listener, given this
	 * fragment and the id, is set before load is called.
	 */
	private void loadGoods(int goodsId) {
		loader = new DataLoader();
		loader.setDataLoadListener(new RecommendLoadCallback(this, goodsId));
		loader.load();
	}

	class GoodsGridAdapter extends BaseAdapter {
		ArrayList<Good> goods;

		@Override
		public int getCount() {
			return goods.size();
		}

		public GoodsGridAdapter(ArrayList<Good> goods) {
			this.goods = goods;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the Good. getView reads the list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Good good = goods.get(position);
			ViewHolder holder;
			// Rows are inflated only when no recycled view is offered. The ViewHolder stored as
			// the tag spares repeating the findViewById lookups on reuse.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_goods_grid, null);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.iv_image);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.price = (TextView) convertView
						.findViewById(R.id.tv_price);
				holder.purchaseButton = (Button) convertView
						.findViewById(R.id.bt_purphase);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The name view is optional in the row layout. The price, image and purchase button
			// views are used without a check.
			if (holder.name != null) {
				holder.name.setText(good.getName());
			}
			// Set on every bind, so a recycled row never shows the button.
			holder.purchaseButton.setVisibility(View.INVISIBLE);
			holder.price.setText("\uffe5  " + good.getCurrent_price());
			try {
				// Both the requested image size and the view size are half the screen width. For
				// example, a 1080-pixel-wide screen gives a 540 by 540 image and view.
				int width = ImageUtils.getScreenWidth(getActivity());
				String image = ImageUtils.getSizedImageUrl(getActivity(),
						good.getThumb(), width / 2, width / 2);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						width / 2, width / 2);
				holder.image.setLayoutParams(params);
				ImageLoader.displayImage(image, holder.image,
						GoodsRecommedGoodsFragment.this.getActivity());
			} catch (NullPointerException e) {

			}

			return convertView;
		}

		private class ViewHolder {
			ImageView image;
			TextView name;
			TextView price;
			public Button purchaseButton;
		}

	}

	protected GoodsGridAdapter adapter;
	protected GoodsGridAdapter backupAdapter;

}
