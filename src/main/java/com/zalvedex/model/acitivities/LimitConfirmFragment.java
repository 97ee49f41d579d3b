/*
 * Shows an order confirmation screen for one limited-time item and submits it as an order. The
 * item's details arrive in the fragment arguments. onCreateView builds a one-element cartItems
 * list from those arguments, binds it through CartAdapter, requests business hours and starts a
 * background cart check. Tapping submit runs a login check, then validateOrder, then shows a
 * spinner dialog and starts SubmitOrderTask on a new thread. The address picker is launched for a
 * result; handleAddressResult stores the chosen Address and posts MSG_ADDRESS_SET to handler.
 */
package com.zalvedex.model.acitivities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.user.address.AddressActivity;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.LoginChecker;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.OrderDeliveryTime;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 确认订单
 * 
 */
public class LimitConfirmFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Message codes for handler; handleAddressResult sends MSG_ADDRESS_SET once the new address is
	 * stored.
	 */
	private static final int MSG_ADDRESS_SET = 1;
	private static final int MSG_SUBMIT_DONE = 2;
	private static final int MSG_ERROR = 3;

	/**
	 * Used both as the request code for the address picker and as the result code onActivityResult
	 * expects back; any other result code is ignored.
	 */
	private static final int REQUEST_ADDRESS = 0x1004;
	TextView addressDetailView;
	private LinearLayout addressLine;
	TextView nameView;
	private TextView amountView;
	private Button submitButton;
	private CheckedTextView cashCheck;
	CheckedTextView timeNowCheck;
	 TextView remarkView;
	private CheckedTextView timeSelectCheck;
	TextView phoneView;
	private CheckedTextView paypalCheck;
	private ListView cartList;
	/**
	 * Holds the single Cart built in onCreateView; CartAdapter reads it on every getCount and
	 * getView call, and onDestroy drops it.
	 */
	ArrayList<Cart> cartItems;	
	Address address;
	String promotionGoodsId;
	private Cart cartGoods;
	private PrefsUtils prefs;
	/**
	 * Overwritten by CartAdapter.getView with the price of the item it last bound.
	 */
	private float price;	
	/**
	 * Rendered into amountView with the pattern ##0.00 on every getView, e.g. 0 shows as 0.00 and
	 * 12.5 as 12.50.
	 */
	float total = 0;
	String remark = "";
	/**
	 * validateOrder treats null as business hours not loaded and then refuses a selected delivery
	 * time.
	 */
	protected OrderDeliveryTime deliveryTime;
	private ProgressDialog progressDialog;
	protected int deliveryType;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the single-item list; CartAdapter dereferences this field, so the list must not
		// render after onDestroy.
		cartItems = null;
	}
	
	public static LimitConfirmFragment newInstance() {
		return new LimitConfirmFragment();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle bd) {
		// Inflated without a parent, so the root's layout params are not resolved against any
		// container.
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.activity_cart_confirm, null);
		// 绑定UI
		addressDetailView = (TextView) layout.findViewById(R.id.tv_addr_detail);
		addressLine = (LinearLayout) layout.findViewById(R.id.line_addr_detail);
		nameView = (TextView) layout.findViewById(R.id.tv_name);
		cartItems = new ArrayList<Cart> ();
		phoneView = (TextView) layout.findViewById(R.id.tv_tel);
		cartList = (ListView) layout.findViewById(R.id.lv_cart);
		cashCheck = (CheckedTextView) layout.findViewById(R.id.cb_delivery_mode_cash);
		timeSelectCheck = (CheckedTextView) layout.findViewById(R.id.cb_delivery_time_select);
		// The time-select option is hidden and the deliver-now option starts checked, so with the
		// select option unchecked, validateOrder's time check passes by default.
		timeSelectCheck.setVisibility(View.GONE);
		paypalCheck = (CheckedTextView) layout.findViewById(R.id.paypal_chk);
		paypalCheck.setVisibility(View.GONE);
		timeNowCheck = (CheckedTextView) layout.findViewById(R.id.cb_delivery_time_now);
		timeNowCheck.setChecked(true);
		amountView = (TextView) layout.findViewById(R.id.tv_amount);
		remarkView = (TextView) layout.findViewById(R.id.et_remark);
		submitButton = (Button) layout.findViewById(R.id.bt_submit);
		submitButton.setOnClickListener(this);
		addressLine.setOnClickListener(this);
		cashCheck.setOnClickListener(this);
		timeNowCheck.setOnClickListener(this);
		prefs = new PrefsUtils(getActivity()); 
		cartGoods = new Cart();
		// getArguments() must be non-null. Goods_id arrives as a String and is parsed with
		// Integer.valueOf, so a missing or non-numeric value throws NumberFormatException; the
		// other keys yield null or 0 when absent.
		cartGoods.setImage(getArguments().getString("thumb"));
		promotionGoodsId = getArguments().getString("promoation_goods_id");
		cartGoods.setNum(getArguments().getInt("number"));
		cartGoods.setName(getArguments().getString("goodsName"));
		cartGoods.setPrice(getArguments().getFloat("price"));
		cartGoods.setGoods_id(Integer
				.valueOf(getArguments().getString("Goods_id")));
		Logger.debug("test", "test:::"+getArguments().getString("goodsName"));
		cartItems.add(cartGoods);
		// The adapter is set after the single item is added, so the list shows exactly one row.
		cartList.setAdapter(new CartAdapter());
		// 载入配送时间
		loadBusinessHours();
		// 检查购物车
		checkCartItems(cartItems);
		return layout;
	}

	/**
	 * 商家营业时间
	 */
	private void loadBusinessHours() {
		// Runs asynchronously; BusinessHoursCallback gets a reference back to this fragment to
		// deliver the result.
		new ApiRequest(new BusinessHoursCallback(this)).execute();
	}

	
	/**
	 * 显示提交Dialog
	 */
	private void showSubmitDialog() {
		// One dialog is reused across submissions, and its settings are reapplied before each
		// show.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
		progressDialog.setMessage("亲，正在努力为您提交订单!请稍候。");
		progressDialog.setIndeterminate(false);// 设置进度条是否为不明确
		progressDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
		// The back key cancels the dialog, and SubmitCancelListener is told about it with this
		// fragment.
		progressDialog.setOnCancelListener(new SubmitCancelListener(this));

		progressDialog.show();
	}

	/**
	 * 关闭提交Dialog
	 */
	final void dismissDialog() {
		// Requires showSubmitDialog to have run first, because progressDialog is created only
		// there.
		progressDialog.dismiss();
	}
	
	

	/**
	 * 校验收货地址和送货时间
	 */
	private boolean validateOrder() {		
		// On a missing address, besides the toast, the address picker opens so the user can choose
		// one; nothing is submitted on this tap.
		if (address == null) {			
			showToast("收货地址没选好");
			Intent intent = new Intent(getActivity(), AddressActivity.class);
			intent.putExtra("isCartFrom", true);
			startActivityForResult(intent, REQUEST_ADDRESS);
			return false;
		}
		// At least one delivery-time option must be checked.
		if (!timeNowCheck.isChecked() && !timeSelectCheck.isChecked()) {
			showToast("没有选好送货时间");
			return false;
		}else{
			if(timeSelectCheck.isChecked()) {
				// The selected text is expected as HH:mm~HH:mm; the placeholder label means no
				// time was picked.
				String time = timeSelectCheck.getText().toString();			
				if(time.equals("选择时间")){
					showToast("送货时间没选好");
					return false;
				}else {
					if(deliveryTime == null) {
						showToast("获取商家营业时间失败，请返回购物车重试!");
						return false;
					}else{
						// Only the hour parts are compared, against the business hours parsed as
						// integers. Example: 09:00~18:00 gives 9 and 18; with begin 8 and end 20
						// it passes, and with end 17 it fails because 18 > 17.
						String[] t = time.split("~");
						String fromHour = t[0].split(":")[0]; 
						String endHour = t[1].split(":")[0]; 
						if(Integer.valueOf(fromHour)<Integer.valueOf(deliveryTime.getBegin()) || Integer.valueOf(endHour)>Integer.valueOf(deliveryTime.getEnd())) {
							showToast("送货时间必须在商家营业时间内");
							return false;
						}
					}
					 
				}
			}
		}
		return true;
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit: // 提交订单
			// Login is checked before validation, so a logged-out user goes to login without any
			// address or time prompts.
			if(!LoginChecker.isLoggedIn(getActivity())) {
				showToast("您还没有登陆，登陆后提交");
				Navigator.openLogin(getActivity());
				return;
			}
			boolean ok = validateOrder();
			if (ok) {
				// The dialog is shown before the submit thread starts, so it is visible while the
				// request runs.
				showSubmitDialog();
				submitOrder();
			}
			break;
		case R.id.line_addr_detail: // 选择地址
			if(!LoginChecker.isLoggedIn(getActivity())) {
				showToast("您还没有登陆.");
				Navigator.openLogin(getActivity());
				return;
			}
			Intent intent = new Intent(getActivity(), AddressActivity.class);
			intent.putExtra("isCartFrom", true);
			startActivityForResult(intent, REQUEST_ADDRESS);
			break;
			
		// These options only set themselves checked; tapping again never unchecks them.
		case R.id.cb_delivery_time_now:
			timeNowCheck.setChecked(true);
			timeNowCheck.setBackgroundResource(R.drawable.cart_confirm_select_fang);
			break;
		case R.id.cb_delivery_mode_cash:
			cashCheck.setChecked(true);
			cashCheck.setBackgroundResource(R.drawable.cart_confirm_select_fang);
			break;			
		case R.id.bt_left:
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the address picker's result is handled, and only when its result code equals
		// REQUEST_ADDRESS; a cancel or any other code leaves address unchanged.
		if (requestCode == REQUEST_ADDRESS) {
			switch (resultCode) {
			case REQUEST_ADDRESS:
				handleAddressResult(data);
				break;
			default:
				break;
			}
		}
	}

	private void handleAddressResult(Intent data) {
		// The picked Address comes from the address extra; a null intent or a null extra only
		// shows a toast.
		Address address = data == null ? null : (Address) data.getExtras().get("address");
		if (address == null) {
			showToast("收货地址没选好");
			return;
		}
		// Stored into the field, which the local name shadows, before messaging handler, so the
		// address is already set when MSG_ADDRESS_SET is delivered.
		this.address = address;
		handler.sendEmptyMessage(MSG_ADDRESS_SET);
	}

	
	/**
	 * 购物车检查
	 * 
	 */
	private void checkCartItems(ArrayList<Cart> cartItems) {
		// CheckCartTask runs on a new plain thread and receives this fragment and the list.
		new Thread(new CheckCartTask(this, cartItems)).start();
	}

	/**
	 *提交订单
	 */
	private void submitOrder() {
		// Each call starts SubmitOrderTask on its own new thread, with a reference to this
		// fragment.
		new Thread(new SubmitOrderTask(this)).start();
	}

	/**
	 * Adapter over cartItems; getItem returns the position itself rather than the Cart.
	 */
	private class CartAdapter extends BaseAdapter {
		LayoutInflater inflater = LayoutInflater.from(getActivity());		

		@Override
		public int getCount() {			
			return cartItems.size();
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
			// View-holder pattern: a recycled row reuses the holder stored in its tag instead of
			// repeating the findViewById lookups.
			final Cart cartItem = cartItems.get(position);
			ConfirmOrderViewHolder confirmOrderViewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_cart_confirm2,
						null);
				confirmOrderViewHolder = new ConfirmOrderViewHolder();
				confirmOrderViewHolder.thumbView = (ImageView) convertView
						.findViewById(R.id.iv_cart_good);
				confirmOrderViewHolder.nameView = (TextView) convertView
						.findViewById(R.id.tv_name);
				confirmOrderViewHolder.priceView = (TextView) convertView
						.findViewById(R.id.tv_price);
				confirmOrderViewHolder.shopView = (TextView) convertView
						.findViewById(R.id.tv_shop);
				confirmOrderViewHolder.countView = (TextView) convertView
						.findViewById(R.id.tv_count);
				confirmOrderViewHolder.fullOrderView = (TextView) convertView
						.findViewById(R.id.tv_cart_confirm_full_order);
				confirmOrderViewHolder.spendMoneyView = (TextView) convertView
						.findViewById(R.id.tv_cart_confirm_spend_money);
				confirmOrderViewHolder.freightView = (TextView) convertView
						.findViewById(R.id.tv_cart_confirm_the_freight);
				confirmOrderViewHolder.freightLastView = (TextView) convertView
						.findViewById(R.id.tv_cart_confirm_the_freight_last);
				confirmOrderViewHolder.allMoneyView = (TextView) convertView
						.findViewById(R.id.tv_cart_confirm_all_money);
				confirmOrderViewHolder.deliveryTextView = (TextView) convertView
						.findViewById(R.id.tv_cart_confirm_delivery_text);
				confirmOrderViewHolder.contactButton = (Button) convertView
						.findViewById(R.id.bt_cartconfirm_contact_seller);
				confirmOrderViewHolder.freightLayout = (RelativeLayout)convertView.findViewById(R.id.rl_cart_confirm_have_freight);
				confirmOrderViewHolder.shopLayout = (LinearLayout)convertView.findViewById(R.id.ll_shop);
				confirmOrderViewHolder.settleLayout = (LinearLayout)convertView.findViewById(R.id.ll_cart_confirm_settle_accounts);

				convertView.setTag(confirmOrderViewHolder);
			} else {
				
				confirmOrderViewHolder = (ConfirmOrderViewHolder) convertView
						.getTag();
			}

			// Freight and shop sections are hidden on every bind, so recycled rows never show
			// them.
			confirmOrderViewHolder.freightLayout.setVisibility(View.GONE);
			confirmOrderViewHolder.shopLayout.setVisibility(View.GONE);
			confirmOrderViewHolder.freightLastView.setVisibility(View.GONE);
			confirmOrderViewHolder.freightView.setVisibility(View.GONE);
			confirmOrderViewHolder.deliveryTextView.setText("示例商城送货");
			ImageLoader.displayImage(
					ImageUtils.getSizedImageUrl(getActivity(), cartItem.getImage(),
							80, 80), confirmOrderViewHolder.thumbView,
					getActivity());
			confirmOrderViewHolder.countView.setText("数量：" + "X"
					+ cartItem.getNum());
			confirmOrderViewHolder.nameView.setText(cartItem.getName());
			confirmOrderViewHolder.priceView.setText("￥ " + String.valueOf(cartItem.getPrice()));
			confirmOrderViewHolder.spendMoneyView.setText(String.valueOf(cartItem.getPrice()));
			confirmOrderViewHolder.allMoneyView.setText(String.valueOf(cartItem.getPrice()));
			DecimalFormat decimalFormat = new DecimalFormat("##0.00");		
			// Each bind overwrites the fragment's price field and redraws amountView from total.
			price = cartItem.getPrice();
			amountView.setText(String.valueOf(decimalFormat.format(total)));
			return convertView;
		}

		

		private class ConfirmOrderViewHolder {
			ImageView thumbView;
			TextView nameView;
			TextView priceView;
			TextView countView;
			TextView shopView;
			TextView fullOrderView;
			TextView spendMoneyView;
			TextView freightView;
			TextView freightLastView;
			TextView allMoneyView;
			TextView deliveryTextView;
			Button contactButton;
			RelativeLayout freightLayout;
			LinearLayout shopLayout;
			LinearLayout settleLayout;
		}
	}

	
	/**
	 * Created with the field initializer, so it exists before onCreateView; it is a
	 * LimitConfirmHandler holding this fragment and receives the MSG_ codes.
	 */
	Handler handler = new LimitConfirmHandler(this);

	

	interface Callback {
		void onDone();
	}
	
}
