/*
 * Shows a limited-time goods list with a day, hour, minute and second countdown. After views are
 * bound, initViews reads data_id, builds an empty-state TextView and starts a DataLoader whose
 * listener is LimitGoodsCallback. startCountdown splits a remaining time into four two-digit
 * fields and starts a once-per-second timer running CountdownTask, which onDestroy cancels.
 */
package com.zalvedex.model.acitivities;

import android.os.Handler;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.vo.LimitGoods;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 限时购物
 *
 */
@EFragment(R.layout.activity_limitshoping_limit_list)
public class LimitShopingFragment extends BaseFragment {
	@ViewById
	EditText secondEt;
	@ViewById
	EditText minutesEt;
	@ViewById
	EditText hourEt;
	@ViewById
	EditText dayEt;
	@ViewById
	TextView sloganView;
	@ViewById
	TextView limitTimeView;
	@ViewById
	ImageView shopImage;
	@ViewById
	RelativeLayout titleLayout;
	@ViewById
	RelativeLayout behindTimeLayout;
	@ViewById
	LinearLayout loadingLayout;	
	@ViewById
	PullToRefreshGridView goodsGrid;
	@Bean
	LimitService limitService;
	private Timer timer;
	Integer days;
	Integer hours;
	Integer minutes;
	Integer seconds;
	TextView emptyView;	
	String dataId;
	DataLoader loader;
	private TimerTask timerTask;
	ArrayList<LimitGoods> goods = new ArrayList<LimitGoods>();
	Handler handler = new LimitShopingHandler(this);
	
	
	public static LimitShopingFragment newInstance() {
			// Returns the subclass, so view binding and LimitService injection take place.
			LimitShopingFragment_ fragment = new LimitShopingFragment_();
		return fragment;
	}

	@AfterViews
	void initViews() {		
		sloganView.setFocusable(true);
		dataId = getArguments().getString("data_id");
		emptyView = new TextView(getActivity());
		emptyView.setText("亲，没有为您找到商品.\n下拉试试");
		emptyView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.no_goods_or_shops), null, null);
		emptyView.setTextColor(getResources().getColor(R.color.order_sn_color));
		emptyView.setTextSize(16);
		emptyView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		this.initLoader();		
		
	}
	
	/**
	 * 初始化列表加载器
	 */
	private void initLoader() {
		loader = new DataLoader();
		loader.setDataLoadListener(new LimitGoodsCallback(this));
		loader.load();
		
	}
	
	
	/**
	 * time is in seconds. Example: 90061 gives 1 day with remainder 3661, then 1 hour with
	 * remainder 61, then 1 minute and 1 second, shown as 01 01 01 01. Values below 10 get a
	 * leading zero; larger values show all digits.
	 */
	public void startCountdown(long time) {
		days = (int) (time / (3600 * 24));
		int remainder = (int) (time % (3600 * 24));
		if (remainder > 0) {
				hours = remainder / 3600;
				remainder = remainder % 3600;
			if (remainder > 0) {
				minutes = remainder / 60;
				remainder = remainder % 60;
			if (remainder > 0) {
					seconds = remainder;
			} else {
					seconds = 0;
			}
			} else {
				minutes = 0;
				seconds = 0;
			}
		} else {
			hours = 0;
			minutes = 0;
			seconds = 0;
		}
		if (days < 10) {
			dayEt.setText("0" + days);
		} else {
			dayEt.setText("" + days);
		}
		if (hours < 10) {
			hourEt.setText("0" + hours);
		} else {
			hourEt.setText("" + hours);
		}
		if (minutes < 10) {
			minutesEt.setText("0" + minutes);
		} else {
			minutesEt.setText("" + minutes);
		}
		if (seconds < 10) {
			secondEt.setText("0" + seconds);
		} else {
			secondEt.setText("" + seconds);
		}
		startTimer();
	}

	private void startTimer() {
		if (null == timerTask) {
			timerTask = new CountdownTask(this);
		}
		if (null == timer) {
			// Daemon timer, so it does not keep the process alive; the first run comes after 1 s,
			// then every 1 s. Both objects are created only when null, so later startCountdown
			// calls refresh the fields without scheduling a second timer.
			timer = new Timer(true);
			timer.schedule(timerTask, 1000, 1000);
		}
	}

	@Override
	public void onDestroy() {
		// Cancelling and clearing both lets a later startTimer build a fresh pair, since a
		// cancelled Timer cannot schedule again.
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		timerTask = null;
		super.onDestroy();
	}


}
