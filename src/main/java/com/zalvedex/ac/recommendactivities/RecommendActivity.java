/*
 * Shows recommended ads filtered by category, city, area and community, and opens the goods detail
 * of a tapped ad. Each load runs on its own thread through LoadAdsRunnable, which reads the
 * category and ids from this activity. The result is stored in ads, and message 1 to the handler
 * attaches a new RecommendAdsAdapter. The classify, location and community buttons open popups
 * whose listeners change those fields and call loadAds again.
 */
package com.zalvedex.ac.recommendactivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.ac.gooddetail.GoodDetailActivity;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Ads;
import com.zalvedex.vo.Category;

import java.util.ArrayList;

public class RecommendActivity extends Activity implements OnClickListener, OnItemClickListener {

	// X标题栏
	private Button backButton;

	private TextView titleView;

	private Button freshButton;
	
	// X数据
	ListView listView;

	// X处理器
	Handler handler = new RecommendHandler(this);
	
	// X分类
	Category category;
	
	// X地点
	protected int areaId = -1;

	/**
	 * Like areaId, -1 stands for no selection until the area popup sets both. Both values are
	 * passed unchanged to the ads request.
	 */
	protected int communityId = -1;
	
	// X广告
	ArrayList <Ads> ads;
	
	/**
	 * Classify shows the chosen category's name. Location and community show names from the
	 * session or the area popup.
	 */
	Button classifyButton,locationButton,communityButton;
	
	// XX加载广告--线程
	final void loadAds(){
		// Each call starts its own thread, so quick repeated selections can run several loads at
		// once.
		new Thread(new LoadAdsRunnable(this)).start();
	}
	
	/*------------------------------------------------------------------------------*/
	/** 标题栏--点击监听器
	 * 
	 */
	@Override
	public void onClick(View v) {
		// Only the back button is handled. The fresh button shares this listener, but its id falls
		// to default.
		switch (v.getId()) {
		case R.id.bt_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	/*------------------------------------------------------------------------------*/
	/** 生命周期
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_recommend_activities);

		// 标题栏
		backButton = (Button) findViewById(R.id.bt_left);

		titleView = (TextView) findViewById(R.id.tv_title);

		freshButton = (Button) findViewById(R.id.bt_right);

		listView = (ListView) findViewById(R.id.lv_recommend);

		backButton.setText(getResources().getString(R.string.title_back));

		titleView.setText(getResources().getString(R.string.channel_recommend_activities));

		freshButton.setText(getResources().getString(R.string.fresh));

		backButton.setOnClickListener(this);

		freshButton.setOnClickListener(this);
		
		// INVISIBLE rather than GONE, so the button still keeps its space in the title bar.
		freshButton.setVisibility(View.INVISIBLE);
		
		// 数据
		classifyButton = (Button) findViewById(R.id.bt_classify);
		
		classifyButton.setOnClickListener(new ClassifyClickListener(this));
		
		locationButton = (Button) findViewById(R.id.bt_location);
		
		communityButton = (Button) findViewById(R.id.bt_community);
		
		locationButton.setOnClickListener(new LocationClickListener(this));
		
		communityButton.setOnClickListener(new CommunityClickListener(this));
		
		listView.setOnItemClickListener(this);
		
		// The load reads UserSession.city and this activity's fields, not button text, so setting
		// the session names afterwards does not change the request.
		loadAds();
		
		if(UserSession.area != null){
		locationButton.setText(UserSession.area.getName());
		}
		if(UserSession.community !=null){
		communityButton.setText(UserSession.community.getName());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ads is set in the same main-thread step that builds the adapter, so positions match the
		// rows shown.
		Ads ad = ads.get(position);
		Intent intent = new Intent(this, GoodDetailActivity.class);
		// The ad's data id is sent as the goods id under the key "goodId".
		intent.putExtra("goodId", ad.getDataId());
		
		startActivity(intent);
	}
}
