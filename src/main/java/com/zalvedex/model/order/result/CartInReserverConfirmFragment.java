/*
 * Shows the carts chosen for a reserved order, lets the user pick a visit time and a payment
 * option, and submits the order. onCreateView binds the views and calls loadCarts. loadCarts reads
 * the carts named by the cart_ids argument through CartDao, sums their price, builds a comma list
 * of store ids, starts a CartLoadTask request and shows the total. In onClick, the time row opens
 * a date and time dialog, and submit checks login, then the chosen time, then shows a blocking
 * progress dialog and runs SubmitOrderRunnable on a new thread. CartAdapter renders the carts and
 * shows a shop header on the first row of each run of same-store carts.
 */
package com.zalvedex.model.order.result;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.mtools.view.InsideScrollingListView;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.LoginChecker;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.OrderDeliveryTime;
import com.zalvedex.vo.ShopBusinessInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CartInReserverConfirmFragment extends BaseFragment implements View.OnClickListener {
	TextView remarkText;
	CheckedTextView reserveTimeView;
	private CheckedTextView payPalCheck;
	private Button submitButton;
	Dialog timeDialog;
	InsideScrollingListView cartListView;
	private ProgressDialog progressDialog;
	private LayoutInflater inflater;
	private View bottomNav;
	private TextView amountView;
	/**
	 * Order total set by loadCarts as the sum of quantity times unit price; it stays 0 until carts
	 * load.
	 */
	float totalPrice;
	private String cartIds;
	String selectedTime;
	protected int deliveryType;
	protected OrderDeliveryTime deliveryTime;
	private static final int PAYMENT_TYPE_A = 2;
	private static final int PAYMENT_TYPE_B = 3;
	
	String defaultCode = "521";

	private float fullOrderAmount = 0; 
	private float freightFee = 0;
	ArrayList<Cart> carts;
	Handler messageHandler = new ConfirmHandler(this);
	ArrayList<ShopBusinessInfo> shops;
	/**
	 * Comma-separated store ids of the loaded carts in list order, built by loadCarts; empty until
	 * then.
	 */
	String storeIds = "";
	/**
	 * Store id of the previous cart seen by loadCarts, so a store id equal to the one just added
	 * is skipped.
	 */
	private String lastStoreId = "";
	private String pendingIds;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		carts = null;
	}
	
	public static CartInReserverConfirmFragment newInstance() {
		CartInReserverConfirmFragment fragment = new CartInReserverConfirmFragment();
		return fragment;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.activity_cart_reserve_confrim, null);
		bottomNav = rootView.findViewById(R.id.bottom_nav);
		cartListView = (InsideScrollingListView) rootView.findViewById(R.id.lv_cart);
		reserveTimeView = (CheckedTextView) rootView.findViewById(R.id.cb_reserv_time);
		payPalCheck = (CheckedTextView) rootView.findViewById(R.id.paypal_chk);
		amountView = (TextView) rootView.findViewById(R.id.tv_amount);
		remarkText = (TextView) rootView.findViewById(R.id.et_remark);
		submitButton = (Button) rootView.findViewById(R.id.bt_submit);
		payPalCheck.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		reserveTimeView.setOnClickListener(this);
		loadCarts();
		return rootView;
	}
	
	private void loadCarts() {
		// Requires arguments holding cart_ids, since newInstance attaches none; with a null value
		// nothing loads, carts stays null and the amount text keeps its layout value.
		cartIds = getArguments().getString("cart_ids");
		if (cartIds != null) {
			CartDao cartDao = new CartDao(getActivity());
			carts = cartDao.listCartsByIds(cartIds);
			// This local sum shadows the field and is copied into it only after the request has
			// been started.
			float totalPrice = 0;
			for (Cart cart : carts) {
				totalPrice += cart.getNum() * cart.getPrice();
				// Only consecutive repeats are skipped: carts with store ids 7, 7, 9 give "7,9",
				// but 7, 9, 7 gives "7,9,7".
				if ( ! this.lastStoreId.equals(String.valueOf(cart.getStore_id()))) {
					if (this.storeIds.equals("")) {
						this.storeIds = String.valueOf(cart.getStore_id());
					}else {
						this.storeIds = this.storeIds + "," + cart.getStore_id();
					}
				}
				this.lastStoreId = String.valueOf(cart.getStore_id());
			}
			CartLoadTask task = new CartLoadTask(CartInReserverConfirmFragment.this);
			ApiRequest request = new ApiRequest(task);
			request.execute();
			this.totalPrice = totalPrice;
			// The pattern keeps two to three decimals: 12.5 shows as 12.50, 3.125 as 3.125 and 0
			// as 0.00.
			DecimalFormat df = new DecimalFormat("#0.00#");
			amountView.setText("￥ " + df.format(this.totalPrice));
		}
	}
	
	/**
	 * 显示提交进度对话框
	 */
	private void showSubmitProgress() {
        // A new dialog is made on every submit, and the user cannot cancel it, so it stays until
        // hideSubmitProgress dismisses it.
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("亲，正在努力为您提交订单!请稍候。");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
	}
	
	/**
	 * 隐藏提交进度对话框
	 */
	final void hideSubmitProgress(){
		// Must only run after showSubmitProgress, which creates the dialog; before that the field
		// is null.
		progressDialog.dismiss();
	}
	
	/**
	 * 显示选择时间对话框
	 */
	private void showTimePicker() {
		// The dialog is built once and then reused, so the pickers keep the last chosen values
		// between openings.
		if (timeDialog == null) {
			timeDialog = new Dialog(this.getActivity(), R.style.add_dialog);
			LinearLayout timeLayout = (LinearLayout) inflater.inflate(R.layout.alert_select_date, null);
			TimePicker picker = (TimePicker) timeLayout.findViewById(R.id.timePicker);
			DatePicker datePicker = (DatePicker) timeLayout.findViewById(R.id.datePicker);
			picker.setIs24HourView(true);
			Button ok = (Button) timeLayout.findViewById(R.id.bt_ok);
			ok.setOnClickListener(new DateTimeConfirmListener(this, picker, datePicker));
			Button cancel = (Button) timeLayout.findViewById(R.id.bt_cance);
			cancel.setOnClickListener(new DateTimeCancelListener(this));
			int width = ImageUtils.getScreenWidth(getActivity());
			// The dialog content is stretched to the full screen width.
			timeDialog.setContentView(timeLayout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		timeDialog.show();
	}
    
	private boolean isTimeSelected() {
		boolean result = true;
		selectedTime = this.reserveTimeView.getText().toString();
		// Any text other than this placeholder counts as a chosen time, so picking a time has to
		// replace the time row's text.
		if (selectedTime.equals("请选择时间")) {
			this.showToast("亲，您没有选择到店消费时间!");
			result = false;
		}
		return result;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cb_reserv_time:
			showTimePicker();
			break;
		case R.id.paypal_chk:
			// This only ever checks the option; nothing in this class unchecks it.
			payPalCheck.setBackgroundResource(R.drawable.cart_confirm_select_fang);
			payPalCheck.setChecked(true);
			break;
		case R.id.bt_submit:
			// Login is checked before the time, and the break leaves the switch, so nothing is
			// submitted until the user has logged in.
			if ( ! LoginChecker.isLoggedIn(CartInReserverConfirmFragment.this.getActivity())) {
				showToast("您还没有登陆，登陆后提交");
				Navigator.openLogin(this.getActivity());
				break;
			}
			if (this.isTimeSelected()) {
				// The progress dialog is shown before the thread starts, so the screen stays
				// blocked for the whole submission.
				showSubmitProgress();
				submitOrder();
			}
			break;
		case R.id.bt_left:
			getActivity().finish();
			break;
		default:
			break;
		}
	}
	
	interface OnLoadCallback {
		void onLoaded();
	}

	private void submitOrder() {
		// The runnable gets this fragment and runs on a fresh thread, so submission does not block
		// the main thread.
		new Thread(new SubmitOrderRunnable(this)).start();
    }

	/**
	 * Each method reads carts directly, so carts must be non-null while this adapter is in use.
	 */
	class CartAdapter extends BaseAdapter {
		LayoutInflater inflater;
		public CartAdapter() {
			inflater = LayoutInflater.from(getActivity());
		}
		@Override
		public int getCount() {
			return carts.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Cart.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * True at position 0 or where the store id differs from the previous row: store ids 7, 7,
		 * 9 give true at positions 0 and 2.
		 */
		private boolean isFirstOfStore(int position) {
    		boolean result = false;
    		if (position == 0) {
    			result = true;
    		}else {
    			Cart cart = carts.get(position);
    			if (carts.get(position - 1).getStore_id() != cart.getStore_id()) {
    				result = true;
    			}
    		}
    		return result;
    	}
		
    	/**
    	 * True for the last row or where the next row's store differs: store ids 7, 7, 9 give true
    	 * at positions 1 and 2.
    	 */
    	private boolean isLastOfStore(int position) {
    		boolean result = false;
    		if (position + 1 < carts.size()) {
    			Cart cart = carts.get(position);
    			if (carts.get(position + 1).getStore_id() != cart.getStore_id()) {
    				result = true;
    			}
    		}else {
    			result = true;
    		}
    		return result;
    	}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Cart cart = carts.get(position);
			ViewHolder holder = null;
			// Child views are looked up and cached in a ViewHolder only for a new row; a recycled
			// row reuses the holder from its tag and keeps whatever visibility the previous row
			// left, unless it is set again below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_cart_confirm2, null);
				holder = new ViewHolder();
				holder.goodImage = (ImageView) convertView.findViewById(R.id.iv_cart_good);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
				holder.shopText = (TextView) convertView.findViewById(R.id.tv_shop);
				holder.countText = (TextView) convertView.findViewById(R.id.tv_count);
				holder.fullOrderText = (TextView)convertView.findViewById(R.id.tv_cart_confirm_full_order);
				holder.spendMoneyText = (TextView)convertView.findViewById(R.id.tv_cart_confirm_spend_money);
				holder.totalText = (TextView)convertView.findViewById(R.id.tv_cart_confirm_total);
				holder.freightText = (TextView)convertView.findViewById(R.id.tv_cart_confirm_the_freight);
				holder.freightLastText = (TextView)convertView.findViewById(R.id.tv_cart_confirm_the_freight_last);
				holder.allMoneyText = (TextView)convertView.findViewById(R.id.tv_cart_confirm_all_money);
				holder.deliveryText = (TextView)convertView.findViewById(R.id.tv_cart_confirm_delivery_text);
				holder.contactButton = (Button) convertView.findViewById(R.id.bt_cartconfirm_contact_seller);
				holder.shopLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop);
				holder.settleLayout = (LinearLayout) convertView.findViewById(R.id.ll_cart_confirm_settle_accounts);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}
			ImageLoader.displayImage(cart.getImage(), holder.goodImage, getActivity());
			// The shop header shows only on the first row of each store group.
			if (this.isFirstOfStore(position)) {
				holder.shopLayout.setVisibility(View.VISIBLE);
				holder.fullOrderText.setVisibility(View.GONE);
			}else {
				holder.shopLayout.setVisibility(View.GONE);
			}
			// The settlement block is hidden on every row.
			holder.settleLayout.setVisibility(View.GONE);
			holder.countText.setText("数量：X" + cart.getNum());
			holder.nameText.setText(cart.getName());
			holder.priceText.setText("￥ " + String.valueOf(cart.getPrice()));
			holder.shopText.setText(cart.getStore_name());
			// A new listener on each bind ties the contact button to this row's cart rather than
			// the cart the recycled view showed before.
			holder.contactButton.setOnClickListener(new ContactSellerListener(this, cart));
			return convertView;
		}
		
		  private class ViewHolder{
				ImageView goodImage;
				TextView nameText;
				TextView priceText;
				TextView shopText;
				TextView countText;
				TextView fullOrderText;
				TextView spendMoneyText;
				TextView totalText;
				TextView freightText;
				TextView freightLastText;
				TextView allMoneyText;
				TextView deliveryText;
				Button contactButton;
				LinearLayout shopLayout;
				LinearLayout settleLayout;
			}
	}
}
