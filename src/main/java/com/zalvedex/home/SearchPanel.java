/*
 * Builds the search panel: a keyword field, three levels of category lists, area and community
 * lists, and classify, location, community and OK buttons. Each list and button gets a listener
 * that works on this panel's package-private fields, and SearchHandler fills the lists when
 * background loads post back. updateSelection syncs the location buttons with UserSession and
 * loads categories the first time.
 */
package com.zalvedex.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalvedex.activity.R;
import com.zalvedex.ac.gooddetail.GoodsListActivity;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Community;
import com.zalvedex.vo.HuihengduoArea;

import java.util.ArrayList;

public final class SearchPanel {
	EditText searchInput;
	Button classifyButton;
	/**
	 * Handler() binds to the Looper of the thread that builds the panel, so SearchHandler updates
	 * views on that thread.
	 */
	Handler handler = new SearchHandler(this);
	/**
	 * Null until LoadAreasTask fills it; updateSelection treats null as not yet loaded.
	 */
	ArrayList<Category> categories;
	ArrayList<Category> subCategories;
	ArrayList<Category> thirdCategories;
	/**
	 * -1 means nothing picked; CommunityPickListener sets areaId and communityId, and
	 * SearchClickListener sends all three.
	 */
	public int areaId = -1;
	public int categoryId = -1;
	public int communityId = -1;
	private Button okButton;
	ListView firstLevelList;
	ListView secondLevelList;
	ListView thirdLevelList;
	Button communityButton;
	Button locationButton;
	ListView areaList;
	ListView communityList;
	ArrayList<HuihengduoArea> areas;
	ArrayList<Community> communities;
	Context context;
	public LinearLayout root;
	public boolean pending = false;

	public SearchPanel(Context context) {
		// inflate view
		root = new LinearLayout(context);

		this.context = context;
		LayoutInflater myFloaterInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		android.view.View myFloaterView = myFloaterInflater.inflate(
				R.layout.main_search, null);
		root.addView(myFloaterView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// find views
		searchInput = (EditText) myFloaterView.findViewById(R.id.search_input);
		okButton = (Button) myFloaterView.findViewById(R.id.bt_ok);
		firstLevelList = (ListView) myFloaterView
				.findViewById(R.id.search_listview);
		secondLevelList = (ListView) myFloaterView
				.findViewById(R.id.search_listview_second_level);
		thirdLevelList = (ListView) myFloaterView
				.findViewById(R.id.search_listview_third_level);
		areaList = (ListView) myFloaterView.findViewById(R.id.search_area_listview);
		communityList = (ListView) myFloaterView.findViewById(R.id.search_huayuan_listview);
		classifyButton = (Button) myFloaterView.findViewById(R.id.bt_classify);
		locationButton = (Button) myFloaterView.findViewById(R.id.bt_location);
		communityButton = (Button) myFloaterView.findViewById(R.id.bt_community);

		root.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// add listeners
		firstLevelList.setOnItemClickListener(new CategoryClickListener(this));
		secondLevelList.setOnItemClickListener(new SubCategoryClickListener(this));
		thirdLevelList.setOnItemClickListener(new ThirdCategoryClickListener(this));
		classifyButton.setOnClickListener(new NavClickListener(this));
		locationButton.setOnClickListener(new LocationClickListener(this));
		communityButton.setOnClickListener(new CommunityClickListener(this));
		okButton.setOnClickListener(new SearchClickListener(this));
	}

	// 打开所选类目的商品列表
	static void openGoodsList(SearchPanel panel, Category category) {
		Intent intent = new Intent(panel.context, GoodsListActivity.class);
		intent.putExtra("cate_id", category.getId());
		panel.context.startActivity(intent);
	}
	
	/**
	 * Labels come from UserSession, which CommunityPickListener writes; categories load on a new
	 * thread only while categories is null, so a call after loading only relabels.
	 */
	public final void updateSelection() {
		if(UserSession.area != null) {
			locationButton.setText(UserSession.area.getName());
		}
		if(UserSession.community != null) {
			communityButton.setText(UserSession.community.getName());
		}
		
		if(categories == null) {
			Thread t = new Thread(new LoadAreasTask(this));
			t.start();
		}
		
	}
}
