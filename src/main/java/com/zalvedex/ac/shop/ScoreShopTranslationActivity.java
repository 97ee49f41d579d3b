/*
 * Exchanges points for the good passed in the "goodDetail" extra and shows its icon, title, score
 * and exchange limit. exchange checks login, validates the typed count against exchange_max, shows
 * a modal spinner and starts a ScoreShopExchangeTask. With no user logged in, it opens
 * LoginActivity with request 4097 and runs exchange again when that returns result 8194.
 * dismissProgress closes the spinner.
 */
package com.zalvedex.ac.shop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.ac.user.LoginActivity;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.GoodDetail;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScoreShopTranslationActivity extends BaseActivity implements
		View.OnClickListener {

	/** 视图组件 */
	private TextView backView;
	private TextView titleView;
	private ImageView iconView;
	private TextView nameView;
	private TextView priceView;
	private TextView exchangeNumberView;
	private EditText countInput;
	private Button nextButton;
	GoodDetail goodDetail;
	ProgressDialog progressDialog;

	/**
	 * Set to each newly created activity in onCreate.
	 */
	public static ScoreShopTranslationActivity instance = null;

	/**
	 * 构造及初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_shop_translation);

		instance = this;
		Bundle extras = getIntent().getExtras();
		goodDetail = (GoodDetail) extras.get("goodDetail");
		
		backView = (TextView) this.findViewById(R.id.title_back);
		titleView = (TextView) this.findViewById(R.id.title_name);
		iconView = (ImageView) this.findViewById(R.id.iv_icon);
		nameView = (TextView) this.findViewById(R.id.tv_name);
		exchangeNumberView = (TextView) this.findViewById(R.id.exchange_number);
		priceView = (TextView) this.findViewById(R.id.tv_price);
		countInput = (EditText) this.findViewById(R.id.et_count);
		nextButton = (Button) this.findViewById(R.id.bt_next);

		titleView.setText(getResources().getString(R.string.score_shop_translation));
		nextButton.setText(getResources().getString(R
				.string.score_shop_translation));
		
		if (goodDetail != null) {
			iconView.setTag(goodDetail.getIcon());
			new LoadingImage().execute(iconView);
			nameView.setText(goodDetail.getTitle());
			priceView.setText("积分 ："+goodDetail.getScore());
			// exchange_max is a String, and exchange parses it as an int for the limit check.
			exchangeNumberView.setText(goodDetail.getExchange_max());
		}
		
		// Listener
		backView.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}
	
	private void exchange(){
		if (UserSession.user == null) {
			Intent i = new Intent(this, LoginActivity.class);
			startActivityForResult(i, 4097);
		}else{
			String count = countInput.getText().toString();
			// Only one or more digits match, so "", "-3" and "2.5" are rejected while "0" passes.
			Pattern pattern = Pattern.compile("^\\d+$");
			Matcher match = pattern.matcher(count);
			if (!match.find()) {
				showToast("请输入有效的数量");
			}else{
				int num;
				// A digit string too large for an int, such as "99999999999", fails to parse and
				// gets the same message.
				try {
					num = Integer.parseInt(count);
				} catch (NumberFormatException e) {
					showToast("请输入有效的数量");
					return;
				}
				// 超过最大兑换数量
				if (num > Integer.parseInt(goodDetail.getExchange_max())) {
					showToast("请输入有效的数量");
				}else{
					progressDialog = new ProgressDialog(this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage("亲，正在努力为您兑换!请稍候。");
					progressDialog.setIndeterminate(false);
					// The dialog cannot be cancelled, so it stays until dismissProgress is called.
					progressDialog.setCancelable(false);
					progressDialog.show();
					new Thread(new ScoreShopExchangeTask(this, num)).start();
				}
			}
		}
	}

	/**
	 * Expects progressDialog to have been created by exchange.
	 */
	static void dismissProgress(ScoreShopTranslationActivity activity) {
		activity.progressDialog.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 4097 is the request used for LoginActivity. Only result 8194 runs exchange again; any
		// other result leaves the screen as it is.
		case 4097:
			switch (resultCode) {
			case 8194:
				exchange();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			this.finish();
			break;
		case R.id.bt_next:
			// exchange needs goodDetail for its limit, so the button does nothing without it.
			if (goodDetail != null) {
				exchange();
			}
			break;
		default:
			break;
		}
	}

}
