/*
 * Shows a three-level goods category browser inside a fragment. Top-level categories are fetched
 * from the API and listed. Tapping one with children slides in its children, and tapping one of
 * those slides in a third list; a category without children, or any third-level one, opens the
 * goods list screen. Three FloatLinearLayout panels are chained so each can show or hide the next,
 * and currentLevel records the depth: the click listeners raise it, while the hide listeners and
 * popToPagerFragment lower it. A search panel and a barcode button start other activities with one
 * shared request code.
 */
package com.zalvedex.model.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.detail.SearchGoodsActivity;
import com.zalvedex.model.goods.list.GoodsListActivity;
import com.zalvedex.mtools.view.FloatLinearLayout;
import com.zalvedex.mtools.view.HListView;
import com.zalvedex.mtools.view.HomeViewPager;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Category;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchViewController extends BaseFragment {
			
	/**
	 * Used by both the search screen launch and the barcode scanner launch, so the code alone does
	 * not tell their results apart.
	 */
	protected static final int SEARCH_REQUEST_CODE = 11;
	
	/**
	 * The header buttons stay hidden but keep their layout space.
	 */
	protected static final int HIDDEN_VISIBILITY = View.INVISIBLE;
	
	protected static final int LEVEL_COLOR_CODE = 5;
		
	/**
	 * Depth of the visible list: 1 for the top list, 2 once the second panel is shown, 3 once the
	 * third is shown. popToPagerFragment switches on it to decide what to hide.
	 */
	protected int currentLevel = 1;
	
	/**
	 * The UserSession.categoryId seen by the previous loadCategories call. It starts at "0", so a
	 * first load under that id resets nothing.
	 */
	private String lastCategoryId = "0";
	
	protected CategoryAdapter firstLevelAdapter;
	
	public SubCategoryAdapter secondLevelAdapter;
	
	public ThirdCategoryAdapter thirdLevelAdapter;
	
	public LayoutInflater inflater;
	
	public int selectedFirstId = -1;

	/**
	 * Id of the category tapped last, at any of the three levels.
	 */
	public int selectedCategoryId = -1;
	
	public int selectedLevelId = -1;

	/**
	 * Row view currently highlighted in the top list; its background is cleared when another row
	 * is tapped.
	 */
	public  View selectedFirstView = null;

	/**
	 * Row view given the darker background in the second list, reset to the normal color on the
	 * next tap.
	 */
	private View selectedSecondView;
	
	/**
	 * Category flagged as checked in the second list, kept so its flag can be cleared when another
	 * one is tapped; the third-level field below works the same way.
	 */
	private Category selectedSecondCategory;
		
	private Category selectedThirdCategory;
	
	ArrayList<Category> firstLevelCategories;

	private ArrayList<Category> secondLevelCategories;
	
	private ArrayList<Category> thirdLevelCategories;
	
	LinearLayout loadingView;
	
	public RelativeLayout rootView ;
	
	private RelativeLayout searchPanel;
	
	private FloatLinearLayout firstSlideLayout;
	
	FloatLinearLayout secondSlideLayout;
	
	private FloatLinearLayout thirdSlideLayout;
	
	private HomeViewPager viewPager;
	
	private RelativeLayout searchLayout;
	
	HListView firstLevelList ;
		
	private HListView thirdLevelList;
	
	private HListView secondLevelList;
	
	private ImageButton barcodeScanButton;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the top-level list and its adapter; the next successful loadCategories response
		// creates both again.
		this.firstLevelCategories = null;
		this.firstLevelAdapter = null;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Kept for the adapters, which inflate their rows with this inflater.
		this.inflater = inflater;
		rootView = new RelativeLayout(getActivity());
		// The pager is looked up in the host activity, not in this fragment's layout, and is then
		// handed to each slide panel and each list.
		viewPager = (HomeViewPager) getActivity().findViewById(R.id.pager);
		searchLayout = (RelativeLayout) inflater.inflate(R.layout.main_search, container, false);
		// Called before the header fields leftButton, rightButton and titleName are used further
		// down.
		super.initHeaderView(searchLayout);
		firstSlideLayout = (FloatLinearLayout)searchLayout.findViewById(R.id.first_slide0);
		loadingView = (LinearLayout) searchLayout.findViewById(R.id.loading);
		
		barcodeScanButton = (ImageButton) searchLayout.findViewById(R.id.channel_barcode_scanning);
		searchPanel = (RelativeLayout) searchLayout.findViewById(R.id.search_panel);
		searchPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
				startActivityForResult(intent, SEARCH_REQUEST_CODE);
			}
		});
		barcodeScanButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MipcaCaptureActivity.class);
				startActivityForResult(intent, SEARCH_REQUEST_CODE);
			}
		});
		secondSlideLayout = (FloatLinearLayout)searchLayout.findViewById(R.id.first_slide1);
		thirdSlideLayout = (FloatLinearLayout) searchLayout.findViewById(R.id.first_slide2);
		// Chains the panels first to second to third, so showNext or hideNext on one panel acts on
		// the one after it. The click listeners and popToPagerFragment depend on this chain.
		firstSlideLayout.setNextLayout(secondSlideLayout);
		secondSlideLayout.setNextLayout(thirdSlideLayout);
		// The inflated layout replaces the RelativeLayout created above and is the view this
		// method returns.
		rootView = searchLayout;
		leftButton.setVisibility(HIDDEN_VISIBILITY);
		rightButton.setVisibility(HIDDEN_VISIBILITY);
		titleName.setText("商品分类");
		
		firstLevelList = (HListView) searchLayout.findViewById(R.id.search_listview);
		firstSlideLayout.setViewPager(viewPager);
		
		secondLevelList = (HListView) searchLayout.findViewById(R.id.search_listview_second_level);
		secondSlideLayout.setViewPager(viewPager);
		
		thirdLevelList = (HListView) searchLayout.findViewById(R.id.search_listview_third_level);
		thirdSlideLayout.setViewPager(viewPager);
		// Each list is given the pager together with its depth, 1 to 3.
		firstLevelList.setPagerIndex(viewPager, 1);
		secondLevelList.setPagerIndex(viewPager, 2);
		thirdLevelList.setPagerIndex(viewPager, 3);
		rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Hiding the second panel means the top list is showing again, so the level drops to 1.
		// Hiding the third panel drops it to 2 in the same way.
		secondSlideLayout.setHideListener(new FloatLinearLayout.OnHideListener() {
			@Override
			public void onHide() {
				currentLevel = 1;
			}
		});
		
		thirdSlideLayout.setHideListener(new FloatLinearLayout.OnHideListener() {
			@Override
			public void onHide() {
				currentLevel = 2;
			}
		});
		// Listeners are attached before the request starts, so rows can be tapped as soon as the
		// adapter arrives.
		bindItemListeners();
		loadCategories();
		return rootView;
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Log.d("onLowMemory","onLowMemory");
	}
	
	/**
	 * Fetches the children of UserSession.categoryId and shows them in the top list. If the
	 * session id changed since the last call, it first empties all three lists and returns to
	 * level 1. Example: with lastCategoryId "0" and a session id of "5", resetCategories runs,
	 * lastCategoryId becomes "5", and the request is sent with pid 5.
	 */
	public void loadCategories() {
		 if (! this.lastCategoryId.equals(UserSession.categoryId)) {
			this.lastCategoryId = UserSession.categoryId;
			this.resetCategories();
		}
		ApiRequest r = new ApiRequest(new ApiRequest.ApiRequestListener() {
			@Override
			public HashMap<String, String> getParams() {
				// the goods categories below UserSession.categoryId ("0": from the top)
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("act", "goods_category");
				params.put("pid", UserSession.categoryId);
				return params;
			}

			@Override
			public void onPreRun(String action, String url) {
				
			}
			
			@Override
			public void onPostRun(String action, String response, ApiRequest rObj) {
				// Each response replaces both the list and the adapter, so the fields match what
				// the top list displays.
				firstLevelCategories = rObj.getApiResponse().getList("data", Category.class);
				firstLevelAdapter = new CategoryAdapter(firstLevelCategories);
				firstLevelList.setVisibility(android.view.View.VISIBLE);
				firstLevelList.setAdapter(firstLevelAdapter);
			}
			
			@Override
			public void onFailure(int statusCode, String content, ApiRequest rObj, Throwable error) {
				// Only the HTTP status code is shown to the user; the response content and the
				// error are not used.
				Toast.makeText(getActivity(), ""+statusCode,  Toast.LENGTH_LONG).show();
			}
		});
		
		r.execute();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Empties each list that exists in place and notifies its adapter, so the views refresh
	 * without new adapters. currentLevel is set to 1 first, so the popToPagerFragment call at the
	 * end takes case 1 and returns true.
	 */
	private void resetCategories() {
		this.currentLevel = 1;
		if (this.firstLevelCategories != null) {
			this.firstLevelCategories.clear();
			this.firstLevelAdapter.notifyDataSetChanged();
		}
		if (this.secondLevelCategories != null) {
			this.secondLevelCategories.clear();
			this.secondLevelAdapter.notifyDataSetChanged();
		}
		if (this.thirdLevelCategories != null) {
			this.thirdLevelCategories.clear();
			this.thirdLevelAdapter.notifyDataSetChanged();
		}
		this.popToPagerFragment();
	}
	
	/**
	 * Adapter for the top list. Each row shows the category icon, its name, and its children's
	 * names joined by "/". getItem returns the position, not the Category.
	 */
	class CategoryAdapter extends BaseAdapter {
		
		private class CategoryViewHolder {
			ImageView icon;
			TextView titleView;
			TextView subtitleView;
		}

		private ArrayList<Category> categories;

		public CategoryAdapter(ArrayList<Category> categories) {
			this.categories = categories;
		}

		@Override
		public int getCount() {
			return categories.size();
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
			Category item = categories.get(position);
			ArrayList<Category> children = item.getChild();
			final CategoryViewHolder holder;
			// A recycled row reuses the holder stored in its tag, so the findViewById lookups
			// happen only once per row view.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_search, null);
				holder = new CategoryViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_image);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
				convertView.setTag(holder);
			} else {
				holder = (CategoryViewHolder) convertView.getTag();
			}
			// A NullPointerException thrown while loading the image is swallowed, so the row still
			// shows its texts.
			try {
				ImageLoader.displayImage(item.getIcon(), holder.icon, getActivity());
			} catch (NullPointerException exception) {

			}
			holder.titleView.setText(item.getName());
			StringBuffer buffer = new StringBuffer();
			if ((children != null ) && children.size() > 0) {
				
				for (Category category : children) {
					buffer.append(category.getName());
					buffer.append("/");
				}
				// Removes the trailing separator. For children "A" and "B" the buffer is "A/B/"
				// and becomes "A/B"; with no children the subtitle is empty.
				buffer.deleteCharAt(buffer.length() - 1);
			}
			holder.subtitleView.setText(buffer);
			return convertView;
		}
	}
	
	/**
	 * Adapter for the second list. Each row shows the name, colored by the checked flag that
	 * SecondLevelClickListener sets, and the count from getNum.
	 */
	private class SubCategoryAdapter extends BaseAdapter {

		private class SubCategoryViewHolder {
			TextView titleView;
			public TextView numberView;
		}
		
		private ArrayList<Category> categories;

		public SubCategoryAdapter(ArrayList<Category> categories) {
			this.categories = categories;
		}

		@Override
		public int getCount() {
			return categories.size();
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
			Category item = categories.get(position);
			ArrayList<Category> children = item.getChild();
			SubCategoryViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_search_sub, null);
				holder = new SubCategoryViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.numberView = (TextView) convertView.findViewById(R.id.seaech_sub_number);
				convertView.setTag(holder);
			} else {
				holder = (SubCategoryViewHolder) convertView.getTag();
			}	
			Logger.debug("test", "category.isChecked():::" + item.isChecked());
			// Both branches set a color because a recycled row may still carry the color of the
			// item it showed before.
			if (item.isChecked()) {
				holder.titleView.setTextColor(Color.parseColor("#e60012"));
			} else {
				holder.titleView.setTextColor(Color.parseColor("#333333"));
			}
			holder.titleView.setText(item.getName());
			holder.numberView.setText(String.valueOf(item.getNum()));
			StringBuffer buffer = new StringBuffer();
			if ((children != null) && children.size() > 0) {
				for (Category category : children) {
					buffer.append(category.getName());
					buffer.append("/");
				}
				buffer.deleteCharAt(buffer.length() - 1);
			}
			return convertView;
		}
	}


	/**
	 * Starts the goods list for one category, passing its id as a string extra along with its
	 * name.
	 */
	private void openGoodsList(Category category) {
		Intent intent = new Intent(getActivity(), GoodsListActivity.class);
		intent.putExtra("cate_id", category.getId() + "");
		intent.putExtra("cate_name", category.getName());
		startActivity(intent);
	}

	/**
	 * Adapter for the third list. It uses the same row layout as the second list and shows the
	 * name, the checked color and the count.
	 */
	private class ThirdCategoryAdapter extends BaseAdapter {

		private ArrayList<Category> categories;

		public ThirdCategoryAdapter(ArrayList<Category> categories) {
			this.categories = categories;
		}
		
		private class ThirdCategoryViewHolder {
			
			TextView titleView;
			public TextView numberView;
		}

		@Override
		public int getCount() {
			
			return categories.size();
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
			Category category = categories.get(position);
			ThirdCategoryViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_search_sub, null);
				holder = new ThirdCategoryViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.numberView = (TextView) convertView.findViewById(R.id.seaech_sub_number);
				convertView.setTag(holder);
			} else {
				holder = (ThirdCategoryViewHolder) convertView.getTag();
			}

			// As in the second list, each bind sets the color explicitly so recycled rows lose a
			// stale highlight.
			if (category.isChecked()) {
				holder.titleView.setTextColor(Color.parseColor("#e60012"));
			} else {
				holder.titleView.setTextColor(Color.parseColor("#333333"));
			}
			holder.titleView.setText(category.getName());
			holder.numberView.setText(String.valueOf(category.getNum()));
			return convertView;
		}
	}
	
	private void bindItemListeners() {
		firstLevelList.setOnItemClickListener(new FirstLevelClickListener());
		secondLevelList.setOnItemClickListener(new SecondLevelClickListener());
		thirdLevelList.setOnItemClickListener(new ThirdLevelClickListener());
		// The header's left button steps back one level through popToPagerFragment.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popToPagerFragment();
			}
		});
	}
	
	/**
	 * Every third-level tap opens a goods list, whether or not the category has children.
	 */
	private class ThirdLevelClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Category category = thirdLevelCategories.get(position);
					currentLevel = 3;
					// Clears the previous checked flag before setting the new one, so at most one
					// third-level item is drawn highlighted once the list is notified.
					if (selectedThirdCategory != null) {
						selectedThirdCategory.setIsChecked(false);
					}
					category.setIsChecked(true);
					selectedThirdCategory = category;
					thirdLevelAdapter.notifyDataSetChanged();
				
					selectedCategoryId = category.getId();
					UserSession.category = category;
					openGoodsList(category);
		}
		
		
	}
	
	/**
	 * Highlights the tapped row and category. It then fills and slides in the third list if the
	 * category has a child list; otherwise it stores the category in UserSession.category, hides
	 * the third panel and opens the goods list.
	 */
	private class SecondLevelClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			
				Category category = secondLevelCategories.get(position);
				selectedCategoryId = category.getId();
				thirdLevelCategories = category.getChild();
				// The header title follows the tapped category's name.
				titleName.setText(category.getName());
				if (selectedSecondCategory != null) {
					selectedSecondCategory.setIsChecked(false);
				}
				// The previous row goes back to the normal background before the tapped row gets
				// the darker one.
				if (selectedSecondView != null) {
					selectedSecondView.setBackgroundColor(Color.parseColor("#ebebeb"));
				}
				view.setBackgroundColor(Color.parseColor("#dbdbdb"));
				category.setIsChecked(true);
				selectedSecondView = view;
				selectedSecondCategory = category;
				secondLevelAdapter.notifyDataSetChanged();
			
				// Only a null child list counts as a leaf. An empty but non-null list still builds
				// an adapter and slides in an empty third panel.
				if (thirdLevelCategories != null) {
					currentLevel = 3;
					thirdLevelAdapter = new ThirdCategoryAdapter(thirdLevelCategories);
					thirdLevelList.setAdapter(thirdLevelAdapter);
					secondSlideLayout.showNext();
				} else {
					//当子类已经没有子分类时，跳转到商品列表页面
					UserSession.category = category;
					if (thirdLevelCategories != null) {
						thirdLevelCategories.clear();
						thirdLevelAdapter.notifyDataSetChanged();
					}
					secondSlideLayout.hideNext();
					openGoodsList(category);
				}
		}
	}
	
	/**
	 * Sets the header title to the tapped category's name, moves the row highlight and sets the
	 * level to 2. With a child list, it builds a new second-level adapter, shows the back button
	 * and slides in the second panel. Without one, it stores the category in UserSession.category,
	 * hides the second panel and opens the goods list.
	 */
	private class FirstLevelClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Logger.debug("search", "SearchCategorySecondAdapter");
				Category category = firstLevelCategories.get(position);
				secondLevelCategories = category.getChild();
				selectedCategoryId = category.getId();
				// Re-enables the tapped row view before its background is changed.
				view.setEnabled(true);
				titleName.setText(category.getName());
				if (selectedFirstView != null) {
					selectedFirstView.setBackgroundColor(getResources().getColor(R.color.transparent));
				}
				view.setBackgroundColor(getResources().getColor(R.color.grey_bg));
				selectedFirstView = view;
				currentLevel = 2;
				// A null child list marks a leaf here too; currentLevel is still 2 when the goods
				// list opens.
				if (secondLevelCategories != null) {
					secondLevelAdapter = new SubCategoryAdapter(secondLevelCategories);
					secondLevelList.setAdapter(secondLevelAdapter);
					leftButton.setVisibility(View.VISIBLE);
					firstSlideLayout.showNext();
				} else {
					//当子类已经没有子分类时，跳转到商品列表页面
					UserSession.category = category;
					firstSlideLayout.hideNext();
					openGoodsList(category);
				}
			
		}
	}

	/**
	 * Steps back one level and returns whether there was nothing to step back from. At level 3 it
	 * hides the third panel; at level 2 it hides the second panel and the back button. Both of
	 * these reset the title and return false. Level 1, or any other value, returns true with
	 * nothing hidden.
	 */
	@Override
	public boolean popToPagerFragment() {
		boolean result = true;
		
		switch (currentLevel) {
		case 3:
			currentLevel = 2;
			titleName.setText("商品分类");
			secondSlideLayout.hideNext();
			result = false;
				break;
		case 2:
			currentLevel = 1;
			firstSlideLayout.hideNext();
			titleName.setText("商品分类");
			
			leftButton.setVisibility(HIDDEN_VISIBILITY);
			result = false;
			break;
		case 1:
			currentLevel = 1;
				break;
		default:
				break;
		}
		return result;
	}

	public static SearchViewController newInstance() {
		SearchViewController f = new SearchViewController();
		return f;
	}
}
