/*
 * Builds a goods screen from the main_home layout: a goods list, a title that finishes the hosting
 * activity, and three filter buttons sharing ChannelClickListener. Loading runs on new threads
 * (GoodsLoadTask, AutoLoginTask), and FavorableHandler, created along with this view, applies the
 * results: the title, the list indicators, the category popup and appended goods. Pull-to-refresh
 * only stops the list indicators, while load-more starts another goods load.
 */
package com.zalvedex.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.UserSession;
import com.zalvedex.ui.XListView;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.vo.form.AreaForm;
import com.zalvedex.vo.form.GoodForm;
import com.zalvedex.widget.AreaSelectPopup;
import com.zalvedex.widget.CategoryPopupAlt;
import com.zalvedex.widget.ListPopup;

import java.util.ArrayList;

public final class DailyFavorableView implements View.OnClickListener, XListViewListener {

	Context context;
	public LinearLayout root;

	private XListView goodsList;
	TextView cityTitle;

	GoodsAdapter goodsAdapter;

	protected HuihengduoArea area;
	protected HuihengduoComunity community;
	protected Category category;

	ArrayList<Category> categories;
	/**
	 * Grows only by appending, in FavorableHandler's what-5 case.
	 */
	ArrayList<GoodForm> goodForms = new ArrayList<GoodForm>();

	Handler handler = new FavorableHandler(this);

	Button classifyButton;
	Button locationButton;
	Button communityButton;

	AreaForm areaForm;

	/**
	 * Null here; FavorableHandler's what-17 case uses it, so it must be set before such a message
	 * is handled.
	 */
	ListPopup popup = null;
	int currentPage;

	public DailyFavorableView(Context context) {
		this.context = context;
		root = (LinearLayout) View.inflate(this.context, R.layout.main_home,
				null);
		goodsList = (XListView) root
				.findViewById(R.id.main_home_content_listview_goods);
		goodsList.init();

		cityTitle = (TextView) root.findViewById(R.id.main_home_title_province);
		classifyButton = (Button) root.findViewById(R.id.bt_classify);
		locationButton = (Button) root.findViewById(R.id.bt_location);
		communityButton = (Button) root.findViewById(R.id.bt_community);

		goodsAdapter = new GoodsAdapter(this);
		goodsList.setAdapter(goodsAdapter);
		cityTitle.setText(context.getResources().getString(
				R.string.return_string));
		cityTitle.setOnClickListener(this);
		goodsList.setXListViewListener(this);

		classifyButton.setOnClickListener(new ChannelClickListener(this));
		locationButton.setOnClickListener(new ChannelClickListener(this));
		communityButton.setOnClickListener(new ChannelClickListener(this));
		// The buttons show the session's area and community when present; otherwise they keep the
		// layout's text.
		if(UserSession.area !=null){
			locationButton.setText(UserSession.area.getName());
		}
		if(UserSession.community !=null){
			communityButton.setText(UserSession.community.getName());
		}
	}

	final void loadGoods() {
		// Each call starts its own thread, so repeated load-more requests can run at the same
		// time.
		new Thread(new GoodsLoadTask(this)).start();
	}

	/**
	 * Only stops the refresh and load-more indicators and stamps the refresh time; nothing is
	 * fetched.
	 */
	final void refreshGoods() {
		goodsList.stopRefresh();
		goodsList.stopLoadMore();
		goodsList.setRefreshTime("刚刚");
	}

	// Both popups are anchored below the classify button.
	final void showPickerPopup() {
		CategoryPopupAlt pickerPopup = new CategoryPopupAlt(context);
		pickerPopup.setListener(new CategoryPickListener(this, pickerPopup));
		pickerPopup.showAsDropDown(classifyButton);
	}

	final void showSelectorPopup() {
		AreaSelectPopup selectorPopup = new AreaSelectPopup(context);
		selectorPopup.setSelectListener(new AreaPickListener(this, selectorPopup));
		selectorPopup.showAsDropDown(classifyButton);
	}

	@Override
	public final void onRefresh() {
		refreshGoods();
	}

	@Override
	public final void onLoadMore() {
		loadGoods();
	}

	public final void loadAreas() {
		new Thread(new AutoLoginTask(this)).start();
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		// The context must be an Activity, because a title click casts it in order to finish the
		// screen.
		case R.id.main_home_title_province:
			((Activity)context).finish();
			break;
		}
	}
}
