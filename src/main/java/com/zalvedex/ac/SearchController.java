/*
 * Builds a search panel inside a LinearLayout that lets the user drill through up to three levels
 * of goods categories and pick an area and a community, all by toggling the visibility of five
 * ListViews in one inflated layout. Background threads fetch categories from CacheData and areas
 * or communities from PositionData, then send a message to mHandler, which attaches the matching
 * adapter on the handler's thread. Choices are held in area_id, category_id and community_id and
 * mirrored into static Constant fields. The search button or a click on a leaf category starts
 * GoodsListActivity with those values, and showSearch must be called for the first category load
 * to happen.
 */
package com.zalvedex.ac;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.gooddetail.GoodsListActivity;
import com.zalvedex.adpter.AreaAdapter;
import com.zalvedex.adapter.CommunityAdapter;
import com.zalvedex.data.PositionData;
import com.zalvedex.utils.Constant;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.utils.cache.CacheData;
import com.zalvedex.vo.Area;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Community;

import java.util.ArrayList;

public class SearchController {
	/**
	 * Message codes for mHandler; each one matches a single kind of background load.
	 */
	protected static final int GET_GOOD_CATEGORIES = 11;
	protected static final int GET_AREAS = 4;
	protected static final int GET_COMMUNITIES = 5;
	/**
	 * Top-level categories, null until the load started by showSearch delivers a result; adapters
	 * and click listeners read this field directly.
	 */
	private ArrayList<Category> goodCategories;
	/**
	 * Children of the chosen top-level category, set by the click listener before
	 * SearchCategorySecondAdapter is attached, since that adapter reads the field on every call.
	 */
	private ArrayList<Category> goodCategoriesSecondLevel;
	/**
	 * Children of the chosen second-level category, likewise set before SearchCategoryThirdAdapter
	 * is attached.
	 */
	private ArrayList<Category> goodCategoriesThirdLevel;
	private EditText search_input;
	private Button search_button;
	private ListView search_listview;
	private Context mContext;
	private ListView search_listview_second_level;
	private ListView search_listview_third_level;
	private Button search_classify;
	private Button search_location;
	private Button search_community;
	private ListView search_area_listview;
	private ListView search_huayuan_listview;
	private ArrayList<Area> areas;
	private ArrayList<Community> communities;
	/**
	 * -1 stands for no choice and is passed to GoodsListActivity unchanged in that case.
	 */
	public int area_id = -1;
	public int category_id = -1;
	public int community_id = -1;
	/**
	 * True while the classify button shows the back-to-index label after entering the second
	 * level; the classify button click resets it.
	 */
	public boolean isInPage = false;
	public LinearLayout frame;
	
	/**
	 * Order matters: frame must exist before initView adds the inflated layout to it, and
	 * initAction needs the views that initView looked up.
	 */
	public SearchController (Context mContext) {
		frame = new LinearLayout(mContext);
		this.mContext = mContext;
		initView();
		frame.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		initAction();
	}
	/**
	 * Created with no Looper argument, so it binds to the looper of the thread that constructs the
	 * controller; adapters are therefore set on that thread, not on the loader threads.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_GOOD_CATEGORIES:
				// A null result leaves the top-level list without an adapter.
				if (goodCategories != null) {
					search_listview.setAdapter(new SearchCategoryAdapter());
				}
				
				break;
			case GET_AREAS:
				if (areas != null) {
					search_area_listview.setAdapter(new AreaAdapter(mContext, areas));
				}
				break;
			case GET_COMMUNITIES:
				if (communities != null) {
					search_huayuan_listview.setAdapter(new CommunityAdapter(mContext, communities));
				}else {
					Toast.makeText(mContext, "没有社区数据..", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Categories are fetched only while goodCategories is null, so later calls reuse the loaded
	 * list; the button labels are refreshed on every call from the shared Constant area and
	 * community.
	 */
	public void showSearch() {
		if (goodCategories == null) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					goodCategories = CacheData.getInstance().getGoodCategories();
					mHandler.sendEmptyMessage(GET_GOOD_CATEGORIES);
				}
			}).start();
		}
		if(Constant.area != null) {
			search_location.setText(Constant.area.getName());
		}
		if(Constant.community != null) {
			search_community.setText(Constant.community.getName());
		}
	}

	/**
	 * The layout is inflated with no parent and then added to frame with match-parent params, so
	 * it fills the frame.
	 */
	private void initView() {
		LayoutInflater inf = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout main_search = (LinearLayout) inf.inflate(R.layout.main_search, null);
		frame.addView(main_search,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		search_input = (EditText) main_search.findViewById(R.id.search_input);
		search_button = (Button) main_search.findViewById(R.id.bt_ok);
		search_listview = (ListView) main_search.findViewById(R.id.search_listview);
		search_listview_second_level = (ListView) main_search.findViewById(R.id.search_listview_second_level);
		search_listview_third_level = (ListView) main_search.findViewById(R.id.search_listview_third_level);
		search_area_listview = (ListView) main_search.findViewById(R.id.search_area_listview);
		search_huayuan_listview = (ListView) main_search.findViewById(R.id.search_huayuan_listview);
		search_classify = (Button) main_search.findViewById(R.id.bt_classify);
		search_location = (Button) main_search.findViewById(R.id.bt_location);
		search_community = (Button) main_search.findViewById(R.id.bt_community);
	}

	/**
	 * Lists goodCategories with an icon, the name and a subtitle built from the child names.
	 */
	private class SearchCategoryAdapter extends BaseAdapter {
		LayoutInflater inflater = LayoutInflater.from(mContext);

		@Override
		public int getCount() {
			return goodCategories.size();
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
			ViewHolder holder = null;
			Category category = goodCategories.get(position);
			ArrayList<Category> childs = category.getChild();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_search, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_image);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The icon value is handed to LoadingImage through the view's tag, set before the task
			// starts.
			holder.icon.setTag(category.getIcon());
			new LoadingImage().execute(holder.icon);
			holder.title.setText(category.getName());
			// Child names are joined with "/": children "Fruit" and "Milk" give "Fruit/Milk/", and
			// the last slash is then removed, leaving "Fruit/Milk".
			StringBuffer subtile = new StringBuffer();
			// The size check ensures at least one character exists for deleteCharAt to remove;
			// with no children the subtitle stays empty.
			if (childs != null && childs.size() > 0) {
				for (Category cate : childs) {
					subtile.append(cate.getName());
					subtile.append("/");
				}
				subtile.deleteCharAt(subtile.length() - 1);
			}
			// Text longer than 20 characters is cut: a 25-character subtitle becomes its first 20
			// characters plus "...", while one of exactly 20 is shown as is.
			holder.subtitle.setText(subtile.length() > 20 ? subtile.substring(0, 20) + "..." : subtile);
			return convertView;
		}

		private class ViewHolder {
			ImageView icon;
			TextView title;
			TextView subtitle;
		}
	}

	/**
	 * Third-level items are always treated as leaves: the list goes back to the top level and the
	 * goods list opens for the clicked category.
	 */
	private class SearchThirdLevelListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Category category = goodCategoriesThirdLevel.get(position);
			category_id = category.getId();
			search_listview_third_level.setVisibility(View.GONE);
			Constant.goodCategory = category;
			search_listview.setVisibility(View.VISIBLE);
			showGoodsList(category);
		}

	}

	/**
	 * Lists goodCategoriesThirdLevel by name only.
	 */
	private class SearchCategoryThirdAdapter extends BaseAdapter {

		LayoutInflater inflater = LayoutInflater.from(mContext);

		@Override
		public int getCount() {
			return goodCategoriesThirdLevel.size();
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
			ViewHolder holder = null;
			Category category = goodCategoriesThirdLevel.get(position);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_search_sub, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(category.getName());
			// The subtitle is hidden on every bind because this row layout is shared with the
			// second level, where it is shown.
			holder.subtitle.setVisibility(View.GONE);
			return convertView;
		}

		private class ViewHolder {
			TextView title;
			TextView subtitle;
		}

	}

	/**
	 * Lists goodCategoriesSecondLevel with every child name joined by "/", with no length cap.
	 */
	private class SearchCategorySecondAdapter extends BaseAdapter {

		LayoutInflater inflater = LayoutInflater.from(mContext);

		@Override
		public int getCount() {
			return goodCategoriesSecondLevel.size();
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
			ViewHolder holder = null;
			Category category = goodCategoriesSecondLevel.get(position);
			ArrayList<Category> childs = category.getChild();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_search_sub, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(category.getName());
			StringBuffer subtile = new StringBuffer();
			if (childs != null && childs.size() > 0) {
				for (Category cate : childs) {
					subtile.append(cate.getName());
					subtile.append("/");
				}
				subtile.deleteCharAt(subtile.length() - 1);
			}
			holder.subtitle.setText(subtile);
			return convertView;
		}

		private class ViewHolder {
			TextView title;
			TextView subtitle;
		}
	}

	/**
	 * Passes only the category id, unlike the search button, which also sends area, community and
	 * keyword.
	 */
	private void showGoodsList(Category category) {
		Intent intent = new Intent(mContext, GoodsListActivity.class);
		intent.putExtra("cate_id", category.getId());
		mContext.startActivity(intent);
	}

	private void initAction() {
		search_listview.setOnItemClickListener(new SearchListViewItemClickListener());
		search_listview_second_level.setOnItemClickListener(new SearchSecondLevelListViewItemClickListener());
		search_listview_third_level.setOnItemClickListener(new SearchThirdLevelListViewItemClickListener());
		search_classify.setOnClickListener(new SearchSubtitleClickListener());
		search_location.setOnClickListener(new SearchSubtitleClickListener());
		search_community.setOnClickListener(new SearchSubtitleClickListener());
		search_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Empty input shows a toast and starts nothing; the keyword sent below is trimmed.
				if (search_input.getText().toString().equals("")) {
					Toast.makeText(mContext, "好歹输入点什么！", Toast.LENGTH_LONG).show();
					return;
				}
				// Any filter not chosen yet travels as -1.
				Intent it = new Intent(mContext, GoodsListActivity.class);
				it.putExtra("cate_id", category_id);
				it.putExtra("area_id", area_id);
				it.putExtra("community_id", community_id);
				it.putExtra("keyword", search_input.getText().toString().trim());
				mContext.startActivity(it);
			}
		});
		search_area_listview.setOnItemClickListener(new HomeAreasListViewItemClickListener());
		search_huayuan_listview.setOnItemClickListener(new HomeCommunityListViewItemClickListener());
	}

	/**
	 * A top-level click opens the second level when the category has a child list, otherwise it
	 * opens the goods list at once.
	 */
	private class SearchListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Category category = goodCategories.get(position);
			goodCategoriesSecondLevel = category.getChild();
			category_id = category.getId();
			search_listview.setVisibility(View.GONE);
			// Only null counts as a leaf here; an empty but non-null child list still opens an
			// empty second level.
			if (goodCategoriesSecondLevel != null) {
				search_listview_second_level.setVisibility(View.VISIBLE);
				search_listview_second_level.setAdapter(new SearchCategorySecondAdapter());
				isInPage = true;
				// The classify button becomes a way back to the top level; isInPage records this
				// so the label can be restored.
				search_classify.setText(mContext.getString(R.string.back_to_index));
			} else {
				Constant.goodCategory = category;
				search_listview.setVisibility(View.VISIBLE);
				showGoodsList(category);
			}
		}
	}

	/**
	 * A second-level click opens the third level when the category has a child list, otherwise it
	 * opens the goods list.
	 */
	private class SearchSecondLevelListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Category category = goodCategoriesSecondLevel.get(position);
			category_id = category.getId();
			goodCategoriesThirdLevel = category.getChild();
			search_listview_second_level.setVisibility(View.GONE);
			if (goodCategoriesThirdLevel != null) {
				search_listview_third_level.setVisibility(View.VISIBLE);
				search_listview_third_level.setAdapter(new SearchCategoryThirdAdapter());
			} else {
				Constant.goodCategory = category;
				// The classify button shows the category's name only when a second-level leaf is
				// chosen.
				search_classify.setText(category.getName());
				search_listview.setVisibility(View.VISIBLE);
				showGoodsList(category);
			}
		}
	}

	/**
	 * One listener class serves all three buttons and branches on the clicked view's id.
	 */
	private class SearchSubtitleClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bt_classify:
				// The label is reset only when it was changed on entering the second level.
				if(isInPage) {
					search_classify.setText(mContext.getString(R.string.main_home_subtitle_classify));
					isInPage = false;
				}
				search_listview.setVisibility(View.VISIBLE);
				search_listview_third_level.setVisibility(View.GONE);
				search_listview_second_level.setVisibility(View.GONE);
				search_area_listview.setVisibility(View.GONE);
				search_huayuan_listview.setVisibility(View.GONE);
				break;
			case R.id.bt_location:
				search_listview.setVisibility(View.GONE);
				search_listview_third_level.setVisibility(View.GONE);
				search_listview_second_level.setVisibility(View.GONE);
				search_area_listview.setVisibility(View.VISIBLE);
				search_huayuan_listview.setVisibility(View.VISIBLE);
				// Areas load only if none are loaded yet and a city is known; with areas loaded
				// and a city set, the lists just show again with their existing data.
				if (areas == null && Constant.city != null) {
					Toast.makeText(mContext, "正在为您加载地区！", Toast.LENGTH_LONG).show();
					new Thread(new Runnable() {
						public void run() {
							areas = PositionData.getAreas(Constant.city.getId());
							// This branch also stores the areas in Constant.areaList, which the
							// community branch does not do.
							Constant.areaList = areas;
							mHandler.sendEmptyMessage(GET_AREAS);
						}
					}).start();
				} else if (Constant.city == null) {
					Toast.makeText(mContext, "您所处城市没有分区！回首页可以选择其他城市!", Toast.LENGTH_LONG).show();
				}
				break;
			// Shows the same area and community lists as the location button.
			case R.id.bt_community:
				search_area_listview.setVisibility(View.VISIBLE);
				search_huayuan_listview.setVisibility(View.VISIBLE);
				search_listview.setVisibility(View.GONE);
				search_listview_third_level.setVisibility(View.GONE);
				search_listview_second_level.setVisibility(View.GONE);
				if (areas == null && Constant.city != null) {
					Toast.makeText(mContext, "正在为您加载地区！", Toast.LENGTH_LONG).show();
					new Thread(new Runnable() {
						public void run() {
							areas = PositionData.getAreas(Constant.city.getId());
							mHandler.sendEmptyMessage(GET_AREAS);
						}
					}).start();
				} else if (Constant.city == null) {
					Toast.makeText(mContext, "您所处城市没有分区！回首页可以选择其他城市!", Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
	}
	/**
	 * Picking an area records it in Constant.area and area_id, relabels the location button and
	 * loads that area's communities on a background thread.
	 */
	private class HomeAreasListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			final Area area = areas.get(position);
			Constant.area = area;
			search_location.setText(area.getName());
			area_id = area.getId();
			Toast.makeText(mContext, "正在为加载社区数据..", Toast.LENGTH_LONG).show();
			new Thread(new Runnable() {
				public void run() {
					final ArrayList<Community> result = PositionData.getCommunities(area.getId());
					// The result is checked on the handler's thread against the current area_id,
					// so a slow older load is dropped: tap area 3, then area 7, and if area 3's
					// communities arrive last, area_id is 7 and they are ignored.
					mHandler.post(new Runnable() {
						public void run() {
							if (area_id == area.getId()) {
								communities = result;
								mHandler.sendEmptyMessage(GET_COMMUNITIES);
							}
						}
					});
				}
			}).start();
		}

	}

	/**
	 * Picking a community records it in Constant.community and community_id, relabels the button
	 * and returns the panel to the top-level category list.
	 */
	private class HomeCommunityListViewItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Community c = communities.get(position);
			Constant.community = c;
			search_community.setText(c.getName());
			community_id = c.getId();
			search_listview.setVisibility(View.VISIBLE);
			search_listview_third_level.setVisibility(View.GONE);
			search_listview_second_level.setVisibility(View.GONE);
			search_area_listview.setVisibility(View.GONE);
			search_huayuan_listview.setVisibility(View.GONE);
		}

	}
}
