/*
 * Builds a two-level category picker shown as a drop-down popup: the left list holds the
 * categories returned by CacheData's getShopCategories, and tapping one fills the right list with
 * its children. Tapping an entry in the right list passes it to the registered OnFinishSelected
 * callback. The views, data and listeners are all wired once, from the constructor, so categories
 * cached later are not seen by an existing instance. If the cache gives null or an empty list
 * then, a toast is shown and neither list gets an adapter or listener.
 */
package com.zalvedex.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.R;
import com.zalvedex.utils.cache.CacheData;
import com.zalvedex.vo.Category;

import java.util.ArrayList;
import java.util.List;

public class ShopCategoryPopUpWindow {

	private Context mContext;
	private PopupWindow popupWindow;
	private ListView main_home_listview_categories_first;
	private ListView main_home_listview_categories_second;
	private ArrayList<Category> mCategoryList;
	/**
	 * The list backing the second ListView; the second list's click handler reads it by position,
	 * so it must change together with that adapter.
	 */
	private ArrayList<Category> mSunCategoryList;
	/**
	 * Stays null until setOnFinishSelected; second-list taps are ignored while null.
	 */
	private OnFinishSelected onFinishSelected;

	public ShopCategoryPopUpWindow(Context context) {
		mContext = context;
		setView();

	}

	/**
	 * Runs from the constructor; a further call rebuilds the popup and lists and reloads the
	 * cache.
	 */
	public void setView() {
		LayoutInflater en_inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = en_inflater.inflate(R.layout.arealistviewpopupwindow,
				null);
		popupWindow = new PopupWindow(popupView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		main_home_listview_categories_first = (ListView) popupView
				.findViewById(R.id.main_home_listview_categories_first);
		main_home_listview_categories_second = (ListView) popupView
				.findViewById(R.id.main_home_listview_categories_second);

		// Without a background drawable, PopupWindow ignores outside touches and the back key
		// despite the flags below.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		setData();

	}

	private void setData() {

		mCategoryList = CacheData.getInstance().getShopCategories();
		// Null and empty lists both lead to the toast.
		if (mCategoryList != null && mCategoryList.size() > 0) {

			main_home_listview_categories_first
					.setAdapter(new ListViewAdapter(mContext, mCategoryList));

			main_home_listview_categories_first
					.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							Category category = mCategoryList.get(position);

							// The same non-null test decides whether a row shows the arrow icon.
							if (category.getChild() != null) {
								mSunCategoryList = category.getChild();
								main_home_listview_categories_second
										.setAdapter(new ListViewAdapter(
												mContext, mSunCategoryList));
							} else {
								// For a leaf, children from an earlier pick are cleared by binding
								// an empty list; if nothing was ever shown, the second list keeps
								// no adapter.
								if (mSunCategoryList != null) {

									mSunCategoryList = new ArrayList<Category>();
									main_home_listview_categories_second
											.setAdapter(new ListViewAdapter(
													mContext, mSunCategoryList));
								}

							}

						}
					});

			main_home_listview_categories_second
					.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// Does nothing on a tap until a listener is set.
							if (onFinishSelected != null) {
								Category category = mSunCategoryList
										.get(position);
								onFinishSelected.finishSelected(category);
							}

						}
					});
		} else {
			Toast.makeText(mContext, "亲，网络出状况了。", 1000).show();
		}
	}

	/**
	 * Holds the passed list by reference, so the field's initial empty list is always replaced.
	 */
	private class ListViewAdapter extends BaseAdapter {
		List<Category> shopCategories = new ArrayList<Category>();
		LayoutInflater inflater;

		public ListViewAdapter(Context context, List<Category> mCategories) {
			inflater = LayoutInflater.from(context);
			shopCategories = mCategories;
		}

		@Override
		public int getCount() {
			return shopCategories.size();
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

			Category category = shopCategories.get(position);
			ViewHolder holder;
			// Inflates and caches the row's views only for a new row; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_home_category,
						null);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.iv_image = (ImageView) convertView
						.findViewById(R.id.iv_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			List<Category> childs = category.getChild();

			// The full name is shown, with no truncation.
			holder.name
					.setText(category.getName());

			// The icon marks rows whose children will fill the second list when tapped.
			if (childs != null) {
				holder.iv_image.setVisibility(View.VISIBLE);
			} else {
				holder.iv_image.setVisibility(View.GONE);
			}

			return convertView;
		}

		private class ViewHolder {
			TextView name;
			ImageView iv_image;
		}
	}

	/**
	 * Receives the child category tapped in the second list.
	 */
	public interface OnFinishSelected {

		public void finishSelected(Category category);
	}

	public void showAsDropDown(View anchor, int x, int y) {
		popupWindow.showAsDropDown(anchor, 0, 0);
	}

	public void setOnFinishSelected(OnFinishSelected onFinishSelected) {
		this.onFinishSelected = onFinishSelected;
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		popupWindow.setOnDismissListener(onDismissListener);
	}

	/**
	 * Safe to call when already closed, since isShowing is checked first.
	 */
	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
