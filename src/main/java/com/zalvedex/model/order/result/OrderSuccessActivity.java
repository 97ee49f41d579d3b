/*
 * Shows the result of a submitted order and builds the text of a payment request. onCreateView
 * reads order_sn, order_id, floatamount and curPayMode from the arguments and shows the order id
 * and the formatted amount. It shows the pay button only when the amount is positive and the pay
 * mode is nonzero. Back, watch and pay clicks go to separate listener classes, and the pay
 * listener receives the order sn. buildPayInfo and getSignType return the quoted key-value text
 * for a payment request.
 */
package com.zalvedex.model.order.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.UserSession;

import java.net.URLEncoder;
import java.text.DecimalFormat;

public class OrderSuccessActivity extends BaseFragment{

    private TextView orderSnText;
    private TextView titleText;
    private Button backButton;
    private TextView moneyText;
    private Button watchButton;
    private Button payButton;
    private TextView tipsText;
    private float amount;
    private int payMode;
    String formattedAmount;
    private static final int PAYMENT_MODE_ALIPAY = 1;

    public static OrderSuccessActivity newInstance(){
    	return new OrderSuccessActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.activity_success, null);
        String orderSn = getArguments().getString("order_sn");
        String orderId = getArguments().getString("order_id");
        // A missing key reads as 0, which hides the pay button below.
        amount = getArguments().getFloat("floatamount");
        DecimalFormat df = new DecimalFormat("#0.00#");
        formattedAmount = df.format(this.amount);
        payMode =getArguments().getInt("curPayMode");

        orderSnText = (TextView)view.findViewById(R.id.order_sn);
        titleText = (TextView)view.findViewById(R.id.tv_title);
        tipsText = (TextView)view.findViewById(R.id.tips);
        moneyText = (TextView) view.findViewById(R.id.order_money);
        titleText.setText("订单结果");
        // The order id, not the sn, goes into the order number view.
        orderSnText.setText(orderId);
        moneyText.setText("￥" + formattedAmount);
        watchButton = (Button)view.findViewById(R.id.watch_bt);
        payButton = (Button)view.findViewById(R.id.pay_bt);

        // Example: amount 12.5 with pay mode 1 keeps the pay button; amount 0 or pay mode 0 hides
        // it and changes the watch button background.
        if ((this.amount > 0) && (this.payMode != 0)) {
	        tipsText.setText("您的订单提交成功!");
        }else {
        	payButton.setVisibility(View.GONE);
        	watchButton.setBackgroundResource(R.drawable.arrow_to_right);
        }
        backButton = (Button)view.findViewById(R.id.bt_left);
        backButton.setOnClickListener(new BackClickListener(this));
        watchButton.setOnClickListener(new WatchOrderListener(this, orderId));
        payButton.setOnClickListener(new PayClickListener(this, orderSn));
        return view;
    }

    final String getSignType() {
		// A fixed pair in the same key="value" form as the pairs from buildPayInfo.
		return "sign_type=\"RSA\"";
	}

    /**
     * @param orderSN
     *            订单号
     * @param totalPrice
     *            订单价格
     * @return 支付请求参数
     */
    final String buildPayInfo(String orderSN, String totalPrice) {
		StringBuilder payInfo = new StringBuilder();
		// Pairs take the form key="value" and are joined by &, with each closing quote appended
		// just before the next key. Only the two URLs are encoded; orderSN and totalPrice go
		// between the quotes as given, so a double quote inside them would end the value early.
		payInfo.append("partner=\"").append("YOUR_PARTNER_ID")
				.append("\"&out_trade_no=\"").append(orderSN)
				.append("\"&subject=\"").append("订单号为：" + orderSN+" 圈ID:" + UserSession.quanId + "A")
				.append("\"&body=\"").append("您本次共需要支付:" + totalPrice)
				.append("\"&total_fee=\"").append(totalPrice)
				.append("\"&notify_url=\"")
				// 网址需要做URL编码
				.append(URLEncoder.encode("http://www.shop.example/alipay/notify_url.php"))
				.append("\"&service=\"mobile.securitypay.pay")
				.append("\"&_input_charset=\"UTF-8").append("\"&return_url=\"")
				.append(URLEncoder.encode("http://m.alipay.com"))
				.append("\"&payment_type=\"1").append("\"&seller_id=\"")
				.append("seller@shop.example")
				.append("\"&it_b_pay=\"60m").append("\"");
		String result = new String(payInfo);
		return result;
	}

}
