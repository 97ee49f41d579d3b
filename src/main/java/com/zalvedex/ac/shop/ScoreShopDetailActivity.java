/*
 * Shows one points-shop good, chosen by the "goodId" extra. A ScoreShopDetailLoader runs on a new
 * thread, and ScoreShopDetailHandler is the activity's handler. The views and goodDetail are
 * package-visible fields, and the exchange button passes the loaded detail on to
 * ScoreShopTranslationActivity.
 */
package com.zalvedex.ac.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.vo.GoodDetail;

/**
 * 积分商品详情Activity
 * 
 */
public class ScoreShopDetailActivity extends BaseActivity implements
		View.OnClickListener {

	/** 视图组件 */
	private TextView backView;
	ImageView imageView;
	TextView scoreView;

	private Button translationButton;
	TextView titleView;
	TextView attrView;
	TextView addressView;
	TextView noticeView;
	
	int goodId;
	GoodDetail goodDetail;

	/** 消息处理器Handler */
	Handler handler = new ScoreShopDetailHandler(this);

	/**
	 * 构造及初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_shop_detail);

		// Views
		backView = (TextView) this.findViewById(R.id.title_back);
		imageView = (ImageView) this.findViewById(R.id.iv_image);
		scoreView = (TextView) this.findViewById(R.id.tv_score);
		translationButton = (Button) this.findViewById(R.id.bt_translation);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		attrView = (TextView) this.findViewById(R.id.tv_attr);
		addressView = (TextView) this.findViewById(R.id.tv_address);
		noticeView = (TextView) this.findViewById(R.id.tv_notice);
		
		// Listener
		backView.setOnClickListener(this);
		translationButton.setOnClickListener(this);
		
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 when "goodId" is missing.
		goodId = extras.getInt("goodId");
		new Thread(new ScoreShopDetailLoader(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		case R.id.bt_translation:
			// The button does nothing until goodDetail has been set. After that, the whole detail
			// goes to the next screen under the "goodDetail" extra.
			if (goodDetail != null) {
				Intent i = new Intent(this, ScoreShopTranslationActivity.class);
				i.putExtra("goodDetail", goodDetail);
				startActivity(i);
			}
			break;
		default:
			break;
		}
	}
}
