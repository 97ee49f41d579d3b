/*
 * Shows one item of an order for rating and sends the user's text and rating as an Evaluation.
 * onCreate reads the OrderDetailItem and OrderDetail extras, fills the item views and wires the
 * buttons. On submit, onClick builds the Evaluation and hands it to SubmitEvaluationRunnable on a
 * new thread.
 */
package com.zalvedex.model.order.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Evaluation;
import com.zalvedex.vo.OrderDetail;
import com.zalvedex.vo.OrderDetailItem;

public class EvaluationActivity extends BaseFragmentActivity implements View.OnClickListener {
	private OrderDetailItem orderItem;
	private OrderDetail orderDetail;
	private Button backButton;
	private TextView titleText;
	private ImageView goodImage;
	private TextView timeText;
	private TextView nameText;
	private TextView attrText;
	private TextView priceText;
	private TextView countText;
	private EditText contentEdit;
	private RatingBar speedBar;
	private Button submitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_evaluation);
		Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        orderItem = (OrderDetailItem) bundle.get("OrderDetailItem");
        orderDetail = (OrderDetail) bundle.get("OrderDetail");
        // If either extra is missing, the screen stays as laid out: no views are filled and no
        // click listeners are set.
        if (orderItem == null || orderDetail == null) {
			return;
		}
		backButton = (Button) findViewById(R.id.bt_left);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("评价");
		goodImage = (ImageView) findViewById(R.id.iv_image);
		timeText = (TextView) findViewById(R.id.tv_time);
		nameText = (TextView) findViewById(R.id.tv_name);
		attrText = (TextView) findViewById(R.id.tv_attr);
		priceText = (TextView) findViewById(R.id.tv_price);
		countText = (TextView) findViewById(R.id.tv_count);
		contentEdit = (EditText) findViewById(R.id.et_content);
		speedBar = (RatingBar) findViewById(R.id.rb_dispatching_speed);
		submitButton = (Button) findViewById(R.id.bt_submit);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		ImageLoader.displayImage(orderItem.getThumb(), goodImage, this);
		timeText.setText(orderDetail.getCreate_time());
		nameText.setText(orderItem.getName());
		priceText.setText("￥：" + orderItem.getUnit_price());
		countText.setText("数量：" + orderItem.getNumber());
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bt_submit:
			// The item id must be a decimal integer string, or parseInt throws; the same speed-bar
			// progress fills all three score arguments.
			Evaluation evaluation = new Evaluation(Integer.parseInt(orderItem.getId()), contentEdit.getText().toString(), speedBar.getProgress(), speedBar.getProgress(), speedBar.getProgress(), orderDetail.getOrder_id());
			// Each tap starts its own thread, so two taps on submit start two submissions.
			new Thread(new SubmitEvaluationRunnable(this, evaluation)).start();
			break;
		case R.id.bt_left:
			// Falls through to default, which only breaks.
			finish();
		default:
			break;
		}
	}
}
