/*
 * Builds an item-option picker for a shop detail screen in code. onCreateView inflates the shell
 * layout, inserts the content built by createContentLayout, then looks up the action views and
 * attaches listeners. createContentLayout turns each hard-coded option group, whose first entry is
 * a title, into a divider, a title row and a three-column grid with its own ShopTagAdapter, and
 * ends with a quantity row. Each grid remembers one selected position, which a tap sets and
 * getView highlights. The adapters use the inflater field set in onCreateView, so they must not
 * render before it runs.
 */
package com.zalvedex.ac.shop.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.mtools.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class EatShopDetailFragment extends BaseFragment {

	/**
	 * Adapter over one option group's choices that tracks one selection, where -1 means nothing is
	 * chosen. As an inner class it reaches the fragment's inflater and resources in getView.
	 */
	class ShopTagAdapter extends BaseAdapter {

		private List<String> items = new ArrayList<String>();
		private Context context;
		private int selectedPosition = -1;
		private LinearLayout layout;

		public ShopTagAdapter() {
		}

		/**
		 * Removes element 0 from the caller's list itself, not from a copy. The list must be
		 * non-empty and modifiable, and the caller has to read the title before building the
		 * adapter.
		 */
		public ShopTagAdapter(Context context, List<String> items, LinearLayout layout) {
			this.context = context;
			this.items = items;
			this.layout = layout;
			// the first entry is the group title, not a selectable option
			items.remove(0);
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the choice text; callers index items for the string.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TagViewHolder tagHolder = null;

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.eatshopdetail_button, null);
				tagHolder = new TagViewHolder();
				tagHolder.button = (Button) convertView.findViewById(R.id.eatshop_detail_button);
				// With the button neither clickable nor focusable, a tap reaches the grid's item
				// click listener instead of being consumed by the button.
				tagHolder.button.setClickable(false);
				tagHolder.button.setFocusable(false);

				convertView.setTag(tagHolder);
			} else
				tagHolder = (TagViewHolder) convertView.getTag();

			// The spaces on either side widen the tag.
			tagHolder.button.setText("   " + items.get(position) + "   ");
			tagHolder.button.setLines(1);
			tagHolder.button.setTextColor(getResources().getColor(R.color.allcleargoods_color));
			tagHolder.button.setSingleLine(true);
			tagHolder.button.setEllipsize(TextUtils.TruncateAt.END);
			tagHolder.button.setBackgroundResource(R.drawable.bt_tab);
			// A recycled convertView may be the one that was highlighted before, so both branches
			// set the background and text color explicitly.
			if (selectedPosition == position) {
				tagHolder.button.setBackgroundResource(R.drawable.bton_tab);
				tagHolder.button.setTextColor(getResources().getColor(R.color.red));
			} else {
				tagHolder.button.setBackgroundResource(R.drawable.bt_tab);
				tagHolder.button.setTextColor(getResources().getColor(R.color.allcleargoods_color));
			}

			return convertView;
		}

	}

	class TagViewHolder {
		Button button;
	}

	public LayoutInflater inflater;
	private ViewGroup rootLayout;
	private Context context;

	ImageView collectionView;
	private ImageView deleteView;
	private Button okButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept for ShopTagAdapter.getView, which inflates the tag buttons with it.
		this.inflater = inflater;
		rootLayout = (ViewGroup) inflater.inflate(R.layout.activity_eat_shop_detail, null);
		super.bindLoadingView(rootLayout);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		context = getActivity();

		LinearLayout eatshopdetaillayout = (LinearLayout) rootLayout.findViewById(R.id.ll_eatshop_detail_centerlayout);

		eatshopdetaillayout.addView(createContentLayout(context));

		// findViews must run before bindListeners, which uses the views it assigns; both assume
		// the shell layout contains those ids.
		findViews();
		bindListeners();
		return rootLayout;
	}

	public static EatShopDetailFragment newInstance() {
		EatShopDetailFragment fragment = new EatShopDetailFragment();
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void findViews() {
		collectionView = (ImageView) rootLayout.findViewById(R.id.shopsdetail_collection);
		deleteView = (ImageView) rootLayout.findViewById(R.id.shopsdetail_delete);
		okButton = (Button) rootLayout.findViewById(R.id.bt_shop_detail_ok);
	}

	public void bindListeners() {
		collectionView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}

		});
		okButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
	}

	/**
	 * Appends a line that fills the width and is 2 pixels tall, with a 10 pixel top margin; all
	 * sizes are raw pixels.
	 */
	public void addDivider(Context context, LinearLayout layout) {
		TextView t = new TextView(context);
		t.setBackgroundResource(R.drawable.categorylist_line2);
		LinearLayout.LayoutParams lTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
		lTxt.setMargins(0, 10, 0, 0);
		layout.addView(t, lTxt);
	}

	public LinearLayout createContentLayout(Context context) {
		LinearLayout contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		// Each inner list is one option group: element 0 is its title and the rest are the choices
		// shown as tags.
		List<List<String>> goodsPara = new ArrayList<List<String>>();

		List<String> items = new ArrayList<String>();
		items.add("份量");
		items.add("大");
		items.add("中");
		items.add("小");
		goodsPara.add(items);

		items = new ArrayList<String>();
		items.add("冷热");
		items.add("冷");
		items.add("热");
		goodsPara.add(items);

		items = new ArrayList<String>();
		items.add("添加材料");
		items.add("无");
		items.add("加牛奶的放松放松");
		items.add("加珍珠的放松放松");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		items.add("加珍珠");
		goodsPara.add(items);

		// Each group adds, in order, a divider, a title row and a grid to contentLayout.
		for (int i = 0; i < goodsPara.size(); i++) {
			LinearLayout goodsParaLayout = new LinearLayout(context);
			LinearLayout goodsParaTitle = new LinearLayout(context);
			LinearLayout.LayoutParams lGif = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams lTxt = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams lSpa = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			goodsParaLayout.setOrientation(LinearLayout.HORIZONTAL);

			lGif.setMargins(20, 3, 10, 0);
			lTxt.setMargins(20, 3, 10, 0);
			lSpa.setMargins(0, 0, 0, 10);

			final List<String> goodsParaList = goodsPara.get(i);

			TextView txt = new TextView(context);
			// The title is read here, before the ShopTagAdapter built below removes it from this
			// same list.
			txt.setText(goodsParaList.get(0));
			txt.setTextColor(this.getResources().getColor( R.color.main_favorite_subtitle_textColor_noselected));
			
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

			addDivider(context, contentLayout);
			
			goodsParaTitle.addView(txt, lTxt);
			goodsParaTitle.setBackgroundColor(getResources().getColor(R.color.white));
			// lSpa makes the title row fill the width, with a 10 pixel bottom margin before the
			// grid.
			contentLayout.addView(goodsParaTitle, lSpa);

			NoScrollGridView goodsParaGrid = new NoScrollGridView(context, null);
			// With three columns, the third group's 22 choices, counted after its title is
			// removed, fill 8 rows, and the last row holds one tag.
			goodsParaGrid.setNumColumns(3);
			goodsParaGrid.setHorizontalSpacing(50);
			goodsParaGrid.setVerticalSpacing(30);

			final ShopTagAdapter goodsParaAdapter = new ShopTagAdapter(context, goodsParaList, goodsParaLayout);
			goodsParaGrid.setAdapter(goodsParaAdapter);
			// The transparent selector hides the grid's default press highlight, so only the
			// adapter's selection styling shows.
			goodsParaGrid.setSelector(getResources().getDrawable(R.drawable.transparent));
			goodsParaGrid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					goodsParaAdapter.setSelectedPosition(position);
					// Invalidating the data makes the grid redraw every tag, which clears the old
					// highlight and draws the new one.
					goodsParaAdapter.notifyDataSetInvalidated();
				}
			});
			contentLayout.addView(goodsParaGrid, lGif);
		}

		// A closing divider separates the last option grid from the quantity section, which stacks
		// its label above the AddAndSubView.
		addDivider(context, contentLayout);

		LinearLayout goodsCount = new LinearLayout(context);
		goodsCount.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams count = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams textCount = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		count.setMargins(20, 10, 0, 10);
		textCount.setMargins(20, 10, 0, 10);
		TextView txt = new TextView(context);
		txt.setText("购买数量");
		AddAndSubView countGrid = new AddAndSubView(context, null);

		goodsCount.addView(txt, count);
		goodsCount.addView(countGrid, textCount);
		contentLayout.addView(goodsCount);

		return contentLayout;
	}

}
