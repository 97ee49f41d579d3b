/*
 * Presents a two-pane category picker: the left list holds top-level categories and the right list
 * holds the chosen category's children, headed by an entry for all of them. onCreateView inflates
 * the layout, binds the loading view and starts loadCategories, which shows the loading view and
 * runs an ApiRequest with a CategoryLoadCallback. setupLists then builds both adapters from
 * categories and attaches the item listeners. Selection is kept in the isChecked flag on the
 * Category objects themselves, which both adapters read in getView, so changing a flag and
 * notifying the adapter moves the highlight.
 */
package com.zalvedex.model.shop.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.Category;

import java.util.ArrayList;
import java.util.List;

public class ShopCatgoryListFragment extends BaseFragment {

	private LinearLayout rootLayout;
	private ListView leftListView, rightListView;
	private Button backButton;
	/**
	 * Top-level categories. setupLists reads index 0, so this must be non-null and non-empty
	 * before it runs.
	 */
	ArrayList<Category> categories;
	// 默认选择第一个
	Category selectedCategory;
	Category initialCategory;
	CategoryListAdapter leftAdapter;
	SubCategoryAdapter rightAdapter;
	public LayoutInflater layoutInflater;
	/**
	 * Shared by reference with rightAdapter, so clearing or adding here and then notifying that
	 * adapter changes the right list in place.
	 */
	ArrayList<Category> subCategories = new ArrayList<Category>();
	protected boolean isLoading = false;

	/**
	 * 创建view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutInflater = inflater;
		isLoading = false;
		// Inflated with no parent, so the layout's own root params are dropped; full-size params
		// are set explicitly on the next line.
		rootLayout = (LinearLayout) inflater.inflate(
				R.layout.activity_shopcate_list, null);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		super.bindLoadingView(rootLayout);
		initViews();
		setBackListener();
		return rootLayout;
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		leftListView = (ListView) rootLayout
				.findViewById(R.id.local_service_left_list);
		rightListView = (ListView) rootLayout
				.findViewById(R.id.local_service_right_list);
		backButton = (Button) rootLayout.findViewById(R.id.bt_local_service_back);
		loadCategories();
	}

	/**
	 * 返回监听
	 */
	public void setBackListener() {
		backButton.setOnClickListener(new CategoryBackClickListener(this));
	}

	/**
	 * 设置界面，有可能默认选中一个分类，
	 */
	final void setupLists() {
		// 刷新左侧list列表数据
		leftAdapter = new CategoryListAdapter(getActivity(), categories);
		// The first category starts as the selected one and is flagged, so the left adapter paints
		// its row white.
		selectedCategory = categories.get(0);
		selectedCategory.setIsChecked(true);
		leftListView.setAdapter(leftAdapter);

		// The right list is rebuilt as a copy of the first category (name and id only) followed by
		// its children. For example, a first category with children A and B gives three rows shown
		// as 全部分类, A and B, because row 0 always shows the fixed label.
		subCategories.clear();
		Category category = new Category();
		category.setName(categories.get(0).getName());
		category.setId(categories.get(0).getId());
		subCategories.add(category);
		for (int i = 0; i < categories.get(0).getChild().size(); i++) {
			subCategories.add(categories.get(0).getChild().get(i));
		}
		// initialCategory, when set, is only flagged here, so the right adapter colours it red if
		// it is one of the listed rows.
		if ((initialCategory != null)) {
			initialCategory.setIsChecked(true);
		}
		rightAdapter = new SubCategoryAdapter(getActivity(), subCategories);
		rightListView.setAdapter(rightAdapter);

		setRightItemListener();
		leftListView.setOnItemClickListener(new LeftItemClickListener(this));
	}

	/**
	 * 设置右边list中item点击监听
	 */
	public void setRightItemListener() {
		rightListView.setOnItemClickListener(new RightItemClickListener(this));
	}

	/**
	 * fragment pause事件
	 */
	@Override
	public void onPause() {
		// Drops the selection flag when the fragment pauses; onResume sets it again.
		if (selectedCategory != null)
			selectedCategory.setIsChecked(false);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Flags the selected category again after onPause cleared it, and redraws the left list so
		// the white background returns.
		if (selectedCategory != null) {
			selectedCategory.setIsChecked(true);
			if (leftAdapter != null)
				leftAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 创建fragment实例
	 */
	public static ShopCatgoryListFragment newInstance() {
		ShopCatgoryListFragment fragment = new ShopCatgoryListFragment();
		return fragment;
	}

	/**
	 * 加载分类数据
	 */
	private void loadCategories() {
		showLoading();
		new ApiRequest(new CategoryLoadCallback(this)).execute();
	}

	/**
	 * 左边类目
	 *
	 */
	class CategoryListAdapter extends BaseAdapter {
		/**
		 * Keeps the list passed in rather than a copy, so it follows changes made to the
		 * fragment's categories.
		 */
		List<Category> categories = new ArrayList<Category>();

		public CategoryListAdapter(Context context, List<Category> categories) {
			this.categories = categories;
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Category at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LeftViewHolder holder = null;
			Category category = categories.get(position);
			// Row views are recycled; the holder stored as the tag on first inflation saves
			// repeated view lookups.
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.activity_shopcate_left_listitem, null);
				holder = new LeftViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.left_list_image);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.left_list_name);
				convertView.setTag(holder);
			} else {
				holder = (LeftViewHolder) convertView.getTag();
			}
			holder.nameView.setText(category.getName());
			ImageLoader.displayImage(category.getIcon(), holder.icon, getActivity());

			// A checked category gets a white background and the others get none. Clearing it
			// matters for recycled rows that may still carry an earlier highlight.
			if (category.isChecked())
				convertView.setBackgroundResource(R.color.white);
			else
				convertView.setBackgroundDrawable(null);
			return convertView;
		}

		private class LeftViewHolder {
			TextView nameView;
			ImageView  icon;
		}
	}

	/**
	 * 右边类目
	 *
	 */
	class SubCategoryAdapter extends BaseAdapter {
		List<Category> categories = new ArrayList<Category>();

		public SubCategoryAdapter(Context context, List<Category> categories) {
			this.categories = categories;
		}

		@Override
		public int getCount() {
			return categories.size();
		}

		/**
		 * Only swaps the reference; the caller must call notifyDataSetChanged before the list
		 * redraws.
		 */
		public void setCategories(List<Category> categories) {
			this.categories = categories;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			RightViewHolder holder = null;
			Logger.log("test", "NextGridViewAdapter-----");
			Category category = categories.get(position);

			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.activity_shopcate_right_listitem, null);
				holder = new RightViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.right_list_name);
				convertView.setTag(holder);
			} else {
				holder = (RightViewHolder) convertView.getTag();
			}

			// Checked rows are red and the others black. Both branches set a colour, so a recycled
			// row never keeps the previous row's colour.
			if (category.isChecked())
				holder.nameView.setTextColor(getResources().getColor(
						R.color.red));
			else
				holder.nameView.setTextColor(getResources().getColor(
						R.color.black));

			// Row 0 holds the copy of the parent category that setupLists puts first, so it always
			// shows the fixed all-categories label instead of its name.
			if (position == 0) {
				holder.nameView.setText("全部分类");
			} else {
				holder.nameView.setText(category.getName());
			}
			return convertView;
		}

		private class RightViewHolder {
			TextView nameView;
		}
	}

}
