/*
 * Builds the score shop screen and drives its paged goods list. Button clicks open category or
 * area popups whose listeners set category, area or community and call loadGoods. loadGoods
 * submits a LoadGoodsTask to a shared pool, and GoodsHandler applies the result on the handler's
 * thread. loadedPages and requestPage are the paging state these classes share.
 */
package com.zalvedex.home;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.ui.XListView;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AreaSelectPopup;
import com.zalvedex.widget.CategoryPopup;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScoreShopPage implements View.OnClickListener {
	protected HuihengduoArea area;
	protected HuihengduoComunity community;

	Button classifyButton;
	Context context;
	/**
	 * Count of pages GoodsHandler has accepted for the current selection; 0 after a reset.
	 */
	int loadedPages = 0;
	/**
	 * Page the next LoadGoodsTask asks for; 1 marks a fresh load that clears goods first.
	 */
	int requestPage = 1;
	ArrayList<Good> goods = new ArrayList<Good>();
	private Button backButton;
	protected Category category = new Category();
	/**
	 * Handler's no-argument constructor binds to the Looper of the thread creating this page, so
	 * GoodsHandler runs on that thread.
	 */
	Handler handler = new GoodsHandler(this);
	private static int cpuCount = Runtime.getRuntime().availableProcessors();
	/**
	 * Static, so one pool of processor count + 1 threads serves every ScoreShopPage; with 4
	 * processors that is 5 threads.
	 */
	private static ExecutorService executor = Executors
			.newFixedThreadPool(cpuCount + 1);
	XListView goodsList;
	ScoreShopGoodsAdapter goodsAdapter;
	public LinearLayout contentView;
	private TextView titleView;
	Button locationButton;
	Button communityButton;

	public ScoreShopPage(Context context) {
		this.context = context;

		LinearLayout layout = (LinearLayout) View.inflate(this.context,
				R.layout.activity_score_shop, null);

		backButton = (Button) layout.findViewById(R.id.bt_left);
		titleView = (TextView) layout.findViewById(R.id.tv_title);
		goodsList = (XListView) layout.findViewById(R.id.lv_goods);
		goodsList.setXListViewListener(new GoodsListListener(this));
		classifyButton = (Button) layout.findViewById(R.id.bt_classify);
		locationButton = (Button) layout.findViewById(R.id.bt_location);
		communityButton = (Button) layout.findViewById(R.id.bt_community);

		backButton.setText(this.context.getResources().getString(
				R.string.title_back));
		backButton.setVisibility(View.GONE);
		titleView.setText(this.context.getResources().getString(
				R.string.score_shop));

		contentView = layout;

		backButton.setOnClickListener(this);
		classifyButton.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		communityButton.setOnClickListener(this);

		goodsList.setOnItemClickListener(new GoodsItemClickListener(this, (byte) 0));
	}
	
	/**
	 * Both the location and community buttons open this one popup, which picks area and community
	 * together.
	 */
	private void showLocationPicker() {
		final AreaSelectPopup locationPicker = new AreaSelectPopup(context);
		locationPicker.setSelectListener(new ScoreShopAreaPickListener(this, locationPicker));
		locationPicker.showAsDropDown(classifyButton);
	}

	final void loadGoods() {
		if(UserSession.area != null) {
			locationButton.setText(UserSession.area.getName());
		}
		if(UserSession.community != null) {
			communityButton.setText(UserSession.community.getName());
		}
		// goods is only non-empty after GoodsHandler has created goodsAdapter, so the adapter
		// exists whenever this notify runs.
		if (requestPage == 1) {
			if (goods.size() > 0) {
				goods.clear();
				goodsAdapter.notifyDataSetChanged();
			}
		}
		// requestPage is copied into the task now; the category and location ids are read later,
		// when the task runs.
		executor.submit(new LoadGoodsTask(this, requestPage));
	}

	/**
	 * Starts over from page 1 with UserSession's area and community; both should be set, since
	 * LoadGoodsTask reads their ids.
	 */
	public final void resetAndLoad() {
		loadedPages = 0;
		requestPage = 1;
		area = UserSession.area;
		community = UserSession.community;
		loadGoods();
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_classify:
			// inflate this popup
			final CategoryPopup categoryPopup = new CategoryPopup(context);
			categoryPopup.setListener(new ScoreShopCategoryPickListener(this, categoryPopup));
			
			categoryPopup.showAsDropDown(classifyButton);
			
			break;
		case R.id.bt_location:
			showLocationPicker();
			break;
		case R.id.bt_community:
			showLocationPicker();
			break;
		default:
			break;
		}
	}
}
