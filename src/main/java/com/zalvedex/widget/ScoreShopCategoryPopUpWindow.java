/*
 * Builds a two-level category picker shown as a drop-down popup: the left list holds the
 * categories returned by CacheData's getScoreShopCategories, and tapping one fills the right list
 * with that category's children. Tapping an entry in the right list passes it to the registered
 * OnFinishSelected callback. The views, data and listeners are all wired once, from the
 * constructor, so an instance does not see categories cached after it was built. If the cache
 * returns null or an empty list at that point, a toast is shown and neither list gets an adapter
 * or listener.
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

public class ScoreShopCategoryPopUpWindow {

	private Context mContext;
	private PopupWindow popupWindow;
	private ListView main_home_listview_categories_first;
	private ListView main_home_listview_categories_second;
	private ArrayList<Category> mCategoryList;
	/**
	 * The list backing the second ListView; its click handler indexes this list by position, so it
	 * must be swapped together with that adapter.
	 */
	private ArrayList<Category> mSunCategoryList;
	/**
	 * Null until setOnFinishSelected is called; taps on the second list are ignored while it is
	 * null.
	 */
	private OnFinishSelected onFinishSelected;

	public ScoreShopCategoryPopUpWindow(Context context) {
		mContext = context;
		setView();

	}

	/**
	 * Also called by the constructor; calling it again builds a new popup and new lists, replacing
	 * the old ones and reloading from the cache.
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

		// PopupWindow needs a background, alongside the two flags below, to close on an outside
		// touch or the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		setData();

	}

	private void setData() {

		mCategoryList = CacheData.getInstance().getScoreShopCategories();
		// Null and empty are handled alike, falling through to the toast.
		if (mCategoryList != null && mCategoryList.size() > 0) {

			main_home_listview_categories_first
					.setAdapter(new ListViewAdapter(mContext, mCategoryList));

			main_home_listview_categories_first
					.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {

							Category category = mCategoryList.get(position);

							// Uses the same non-null test that makes the adapter show the arrow
							// icon, so only rows marked with it fill the second list.
							if (category.getChild() != null) {
								mSunCategoryList = category.getChild();
								main_home_listview_categories_second
										.setAdapter(new ListViewAdapter(
												mContext, mSunCategoryList));
							} else {
								// A leaf clears any children shown for an earlier pick by binding
								// an empty list; if nothing was ever shown, the second list is
								// left without an adapter.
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
							// The callback check comes first, so without a listener the tap does
							// nothing.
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
	 * Keeps a reference to the given list rather than a copy, so the field's initial empty list is
	 * always replaced in the constructor.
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

		/**
		 * A seven-character name is shown as its first five characters plus "..."; a name of
		 * exactly five is shown whole.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			Category category = shopCategories.get(position);
			ViewHolder holder;
			// Inflates a row and caches its views in a ViewHolder only when no recycled row is
			// offered; reused rows take the holder from their tag.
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

			// Long names are cut to five characters
			holder.name
					.setText(category.getName().length() > 5 ? category.getName().substring(0, 5)
							+ "..." : category.getName());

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
	 * Checks isShowing first, so it can be called when the popup is already closed.
	 */
	public void dismiss() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
