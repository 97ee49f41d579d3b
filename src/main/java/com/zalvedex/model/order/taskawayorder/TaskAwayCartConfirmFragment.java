/*
 * Shows the order-confirmation screen for one store's cart and sends the order. On first creation
 * afterViews calls loadCartData, which reads the store's carts from CartDao on a background thread
 * and then, on the UI thread, sends an OrderConfirmRequest; bindOrderConfirm fills the address,
 * amounts and goods list from the orderConfirm field. The orderConfirm and address fields survive
 * recreation through onSaveInstanceState and onCreate, and in that case afterViews binds at once
 * without reloading. Submitting passes a login check and validateOrder, shows a progress dialog
 * and sends an OrderSubmitRequest. The CartConfirmCallback methods let the adapter read and change
 * each shop's delivery choice and memo and recompute the amounts.
 */
package com.zalvedex.model.order.taskawayorder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.model.user.address.AddressActivity;
import com.zalvedex.model.user.address.AddressAddActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.api.OrderConfirmRequest;
import com.zalvedex.api.OrderSubmitRequest;
import com.zalvedex.utils.DateUtils;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.LoginChecker;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.ShopOrderConfirm;
import com.zalvedex.vo.ShopOrderConfirmCart;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * @description :订单确认
 */
@EFragment(R.layout.activity_cart_confirm)
public class TaskAwayCartConfirmFragment extends BaseFragment implements CartConfirmCallback {
	/**
	 * Used both as the request code for the address screens and as the result code that
	 * onActivityResult accepts.
	 */
	private static final int REQUEST_ADDRESS = 0x1004;
	/** 发送订单请求队列*/
	ZalveDexRequestQueque requestQueue;
	/** 订单确认请求返回后的数据*/
	ShopOrderConfirm orderConfirm;
	/** 订单确认页面地址栏*/
	@ViewById
	TextView addressView;
	/** 地址详情*/
	@ViewById
	LinearLayout addressLayout, loadingLayout;
	/** 联系方式*/
	@ViewById
	TextView nameView, phoneView;
	/** 商品列表*/
	@ViewById
	ListView goodsList;
	/** 现金支付*/
	@ViewById
	CheckedTextView cashCheck;
	/** 送货时间：选择时间、立即送达*/
	@ViewById
	CheckedTextView timeSelectCheck, timeNowCheck;
	/** 总金额 */
	@ViewById
	TextView amountView, balanceNumView;
	@ViewById
	CheckBox balanceCheck;
	/** 提交订单的按钮*/
	@ViewById
	Button submitButton, rightButton;
	@ViewById
	CheckedTextView paypalCheck;
	/** 商品列表适配器*/
	@Bean
	CartConfirmAdapter cartAdapter;
	/** 支付类型 */
	protected int payType;
	/** 送货时间*/
	protected ArrayAdapter<String> shipTimeAdapter;
	/** 订单数组*/
	protected ArrayList<ShopOrderConfirmCart> cartData;

	ArrayList<Cart> carts;
	private DecimalFormat priceFormat;
	/** 店铺id */
	private int storeId;
	private String deliveryTime;
	private int orderMode;
	private ProgressDialog progressDialog;
	Dialog timeDialog;
	/**  地址*/
	private Address address;
	/**
	 * Set by calculateAmount: totalAmount is the full sum of all shops, and payAmount is what is
	 * left after the user balance is taken off.
	 */
	float payAmount = 0, totalAmount = 0;
	/**
	 * Balance amount sent with the order, formatted by DateUtils.formatAmount in calculateAmount.
	 */
	String balanceText = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One queue per fragment instance, shared by requestCartConfirm and submitOrder.
		requestQueue = new ZalveDexRequestQueque(getActivity());

		// 恢复保存的订单与地址
		if (savedInstanceState != null) {
			// When a saved order is restored here, afterViews binds it directly instead of
			// reloading the cart.
			if (savedInstanceState.get("shopOrderConfirm") != null) {
				orderConfirm = (ShopOrderConfirm) savedInstanceState.get("shopOrderConfirm");
			}
			if (savedInstanceState.get("address") != null) {
				address = (Address) savedInstanceState.get("address");
			}
		}
		payAmount = 0;
	}

	/**
	 * Called from the generated onViewChanged only after every view field is assigned, so the
	 * views are non-null here.
	 */
	@AfterViews
	void afterViews() {
		// 绑定余额的监听
		bindBalanceListener();
		// 如果订单确认对象不为空，直接绑定，否则再次加载购车数据
		if (orderConfirm != null) {
			bindOrderConfirm();
		} else {
			loadCartData();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public static TaskAwayCartConfirmFragment newInstance() {
		TaskAwayCartConfirmFragment_ fragment = new TaskAwayCartConfirmFragment_();
		return fragment;
	}

	@Click
	void onBackClick() {
		getActivity().finish();
	}

	@Click
	void selectPaypal() {
		// Cash and PayPal act as a two-way choice kept in sync by hand, through both the checked
		// state and the background; submitOrder reads only paypalCheck.
		cashCheck.setBackgroundResource(R.drawable.cart_confirm_unselect);
		paypalCheck.setBackgroundResource(R.drawable.cart_confirm_select_fang);
		paypalCheck.setChecked(true);
		cashCheck.setChecked(false);

	}

	@Click
	void onSubmitClick() {

		// submitOrder dereferences UserSession.user, so a missing user is stopped here and sent to
		// login.
		if (UserSession.user == null) {
			showToast("您还没有登陆，登陆后提交");
			Navigator.openLogin(getActivity());
		} else if (validateOrder()) {
			showProgressDialog();
			submitOrder();
		}
	}

	/**
	 * 选择收货地址
	 */
	@Click
	void onAddressClick() {
		// 判断用户是否登录
		if (!LoginChecker.isLoggedIn(getActivity())){
			showToast("您还没有登陆.");
			Navigator.openLogin(getActivity());
		} else if (address == null || address.getId() == 0) {//地址为空
			startActivityForResult(new Intent(getActivity(), AddressAddActivity.class), REQUEST_ADDRESS);
		} else{
			Intent intent = new Intent(getActivity(), AddressActivity.class);
			intent.putExtra("isCartFrom", true);
			startActivityForResult(intent, REQUEST_ADDRESS);
		}
	}

	@Click
	void selectCash() {
		cashCheck.setChecked(true);
		cashCheck.setBackgroundResource(R.drawable.cart_confirm_select_fang);
		paypalCheck.setBackgroundResource(R.drawable.cart_confirm_unselect);
		paypalCheck.setChecked(false);
	}

	@Click
	void onShipTimeClick() {
		showShipTimeDialog();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// 保存订单对象
		if (orderConfirm != null) {
			// Both objects are stored with putSerializable, so ShopOrderConfirm and Address must
			// be Serializable for the restore in onCreate to work.
			savedInstanceState.putSerializable("shopOrderConfirm", orderConfirm);
		}
		// 保存地址对象
		if (address != null) {
			savedInstanceState.putSerializable("address", address);
		}
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * 选择立即送达按钮
	 */
	@Click
	void selectTimeNow() {
		// validateOrder accepts the order when either time check is set; this handler sets the
		// "now" option and clears the specific-time option.
		timeNowCheck.setChecked(true);
		timeSelectCheck.setChecked(false);
		timeSelectCheck.setBackgroundResource(R.drawable.cart_confirm_unselect);
		timeNowCheck.setBackgroundResource(R.drawable.cart_confirm_select_fang);
	}

	/**
	 * 关闭页面
	 */
	@Click(R.id.bt_left)
	void onCloseClick() {
		getActivity().finish();
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 按店铺读取购物车数据，店铺id为0时不加载
	 */
	@Background
	void loadCartData() {
		// A missing argument reads as 0, and 0 skips loading, which leaves the screen with no cart
		// data.
		storeId = getArguments().getInt("stroeId", 0);
		if (storeId != 0) {
			CartDao cartDao = new CartDao(getActivity());
			// Runs on a background thread through the generated subclass; reloadCart then posts to
			// the main thread because requestCartConfirm touches views.
			carts = cartDao.listCartsByStore(storeId);
			reloadCart();
		}
	}

	@UiThread
	void reloadCart() {
		requestCartConfirm();
	}

	/**
	 * 余额选择框监听
	 */
	private void bindBalanceListener() {
		// The listener gets this fragment, which implements CartConfirmCallback.
		balanceCheck.setOnCheckedChangeListener(new BalanceCheckedChangeListener(this));
	}

	/**
	 * 请求订单确认返回后对页面数据的绑定
	 */
	void bindOrderConfirm() {
		if (orderConfirm != null) {
			// A null cart_data means the server sent no cart, so only its info text is shown as a
			// toast and nothing is bound.
			if (orderConfirm.getCart_data() == null) {
				showToast(orderConfirm.getInfo());
			} else {
				// An address restored from saved state or picked earlier wins over the server's
				// default_address.
				if (address == null) {
					address = orderConfirm.getDefault_address();
				}
				if (address != null) {
					addressView.setText(address.getDelivery_detail());
					nameView.setText(address.getConsignee());
					phoneView.setText(address.getPhone());
				}
				if (this.cartData != null) {
					this.cartData.clear();
				}
				this.cartData = orderConfirm.getCart_data();
				shipTimeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_textview,
						orderConfirm.getShip_time());
				shipTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				this.cartData = orderConfirm.getCart_data();
				calculateAmount();

				// Shows the lesser of balance and total: balance 50 and total 33 shows 33
				// formatted by DateUtils.formatPrice; balance 20 shows "￥20". user_amount must
				// parse as a float.
				if (Float.valueOf(orderConfirm.getUser_amount()) > totalAmount) {
					balanceNumView.setText(DateUtils.formatPrice(totalAmount));
				} else {
					balanceNumView.setText("￥" + orderConfirm.getUser_amount());
				}
				if (priceFormat == null) {
					// The pattern gives two to three decimal places, so 33 prints as "33.00".
					priceFormat = new DecimalFormat("#0.00#");
				}
				amountView.setText(("￥" + priceFormat.format(payAmount)));
				// The callback is set before the data so that the adapter can call back into this
				// fragment when it binds rows.
				cartAdapter.setCallback(this);
				cartAdapter.setData(this.cartData);
				goodsList.setAdapter(cartAdapter);
				cartAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 计算总金额
	 */
	private void calculateAmount() {
		// Per shop: total_amount minus discount, plus fare unless the chosen delivery id equals
		// UserSession.selfPickupId. Example: total "30", discount "5", fare "8", charged
		// delivery gives 33. All amount strings must parse as floats.
		payAmount = 0;
		for (int i = 0; i < cartData.size(); i++) {
			// 如果代理商id为空
			if (cartData.get(i).getDelivery_admin_id() == null) {
				if (cartData.get(i).getDelivery().size() > 0) {
					if (cartData.get(i).getDelivery().get(0).getDeliveryId().equals(UserSession.selfPickupId)) {
						payAmount = Float.valueOf(cartData.get(i).getTotal_amount())
								- Float.valueOf(cartData.get(i).getDiscount()) + payAmount;
					} else {
						payAmount = Float.valueOf(cartData.get(i).getFare()) + (Float.valueOf(cartData.get(i).getTotal_amount())
								- Float.valueOf(cartData.get(i).getDiscount())) + payAmount;
					}
				} else {
					payAmount = Float.valueOf(cartData.get(i).getTotal_amount())
							- Float.valueOf(cartData.get(i).getDiscount()) + payAmount;
				}
			} else {
				if (cartData.get(i).getDelivery_admin_id().equals(UserSession.selfPickupId)) {
					payAmount = Float.valueOf(cartData.get(i).getTotal_amount())
							- Float.valueOf(cartData.get(i).getDiscount()) + payAmount;
				} else {
					payAmount = Float.valueOf(cartData.get(i).getFare()) + (Float.valueOf(cartData.get(i).getTotal_amount())
							- Float.valueOf(cartData.get(i).getDiscount())) + payAmount;
				}
			}
		}
		// Keeps the full sum before the balance is applied; getTotalAmount returns this value.
		totalAmount = payAmount;
		// The comparison is strict. With a sum of 33: balance 50 gives balanceText 33 and
		// payAmount 0; balance 20 gives balanceText 20 and payAmount 13; balance 33 takes the else
		// branch, giving balanceText 33 and payAmount 0.
		if (Float.valueOf(orderConfirm.getUser_amount()) > payAmount) {
			balanceText = DateUtils.formatAmount(payAmount);
			payAmount = 0;
		} else {
			balanceText = DateUtils.formatAmount(Float.valueOf(orderConfirm.getUser_amount()));
			payAmount = payAmount - Float.valueOf(orderConfirm.getUser_amount());
		}
	}

	/**
	 * 订单确认请求
	 */
	private void requestCartConfirm() {
		// No request is sent until the carts are loaded and a user is logged in.
		if (carts != null && UserSession.user != null) {
			priceFormat = new DecimalFormat("#0.00#");
			Logger.debug("test", "tv_amount::" + amountView);
			// The loading layout is made visible before the request is queued.
			loadingLayout.setVisibility(View.VISIBLE);
			requestQueue.add(OrderConfirmRequest.create(UserSession.user.getUid(), carts,
					new CartConfirmResponseListener(this), new CartConfirmErrorListener(this)));
		}
	}

	private void showProgressDialog() {
		// The dialog is created once and reused; the cancel listener is set again on each show.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("亲，正在努力为您提交订单!请稍候。");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new SubmitCancelListener(this));
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		// Assumes showProgressDialog has already run, since progressDialog is only created there.
		progressDialog.dismiss();
	}

	/**
	 * 提交订单前先判断地址和送货时间是否填好
	 * @return	true：正确完成
	 */
	private boolean validateOrder() {
		// 地址为空和电话为空或姓名为空
		if (nameView.getText().toString().trim().equals("") || phoneView.getText().toString().trim().equals("")
				|| addressView.getText().toString().trim().equals("")) {
			// Any blank name, phone or address text sends the user to the address list, and the
			// result comes back through onActivityResult.
			showToast("收货地址没选好");
			Intent intent = new Intent(getActivity(), AddressActivity.class);
			intent.putExtra("isCartFrom", true);
			startActivityForResult(intent, REQUEST_ADDRESS);
			return false;
		}
		// 送货时间错误提示
		if (!timeNowCheck.isChecked() && !timeSelectCheck.isChecked()) {
			showToast("没有选好送货时间");
			return false;
		}
		// 选择了指定送货时间
		if (timeSelectCheck.isChecked()) {
			// The chosen time is read from the label of the check itself; the placeholder label
			// "选择时间" means no time has been picked yet.
			deliveryTime = timeSelectCheck.getText().toString();
			// 但还未选择具体时间
			if (deliveryTime.equals("选择时间")) {
				showToast("送货时间没选好");
				return false;
			}
		}
		return true;
	}

	/**
	 * 选择送货时间(点击选择时间按钮弹出的对话框)
	 */
	private void showShipTimeDialog() {
		// Does nothing until bindOrderConfirm has built shipTimeAdapter. The dialog is built once
		// at full screen width and then reused.
		if (shipTimeAdapter != null) {
			if (timeDialog == null) {
				timeDialog = new Dialog(getActivity(), R.style.add_dialog);
				View shipView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_alertlistview, null);
				ListView listView = (ListView) shipView.findViewById(R.id.listView);
				listView.setAdapter(shipTimeAdapter);
				listView.setOnItemClickListener(new ShipTimeItemClickListener(this));
				int screenWidth = ImageUtils.getScreenWidth(getActivity());
				timeDialog.setContentView(shipView, new ViewGroup.LayoutParams(screenWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			timeDialog.setCancelable(true);
			timeDialog.show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_ADDRESS:
			switch (resultCode) {
			// Only a result code equal to REQUEST_ADDRESS is handled; other results, such as a
			// cancel, are ignored. super is called in every case.
			case REQUEST_ADDRESS:
				handleAddressResult(data);
				break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 处理选中地址详细页面保存后对于的结果
	 * 
	 * @param data
	 */
	private void handleAddressResult(Intent data) {
		// No intent (the add screen's return, passed on by the address list) or no address in it
		// only shows a toast.
		Address addr = data == null ? null : (Address) data.getExtras().get("address");
		if (addr == null) {
			showToast("收货地址没选好");
		} else {
			// The new address replaces the old one and is saved in onSaveInstanceState, so it also
			// wins over the default address in bindOrderConfirm.
			this.address = addr;
			if (address != null) {
				addressView.setText(address.getDelivery_detail());
				nameView.setText(address.getConsignee());
				phoneView.setText(address.getPhone());
			}
		}
	}

	/** 提交订单 */
	private void submitOrder() {
		// Starts with the cash values (payType 0, orderMode 21) and switches to 1 and 18 when
		// paypalCheck is checked.
		payType = 0;
		orderMode = 21;
		if (paypalCheck.isChecked()) {
			payType = 1;
			orderMode = 18;
		}

		// For immediate delivery, the label of timeNowCheck is sent as the delivery time.
		if (!timeSelectCheck.isChecked()) {
			deliveryTime = timeNowCheck.getText().toString();
		}
		// balanceText comes from the most recent calculateAmount run, which is either
		// bindOrderConfirm or getPayAmount.
		requestQueue.add(OrderSubmitRequest.create(UserSession.user.getUid(), cartData, orderMode, deliveryTime, null, "1", String.valueOf(address
				.getId()), balanceText, new SubmitOrderResponseListener(this), new SubmitOrderErrorListener(this)));
	}

	@Override
	public void setDeliveryAdmin(int position, String deliveryId, String shopType) {
		// calculateAmount compares this id with UserSession.selfPickupId to decide whether the
		// shop's fare is charged.
		this.cartData.get(position).setDelivery_admin_id(deliveryId);
	}

	@Override
	public float getPayAmount() {
		// Recomputes the amounts first, so the result reflects the latest delivery choices stored
		// through setDeliveryAdmin.
		calculateAmount();
		return this.payAmount;
	}

	@Override
	public TextView getAmountView() {
		return this.amountView;
	}

	@Override
	public String getDeliveryAdminId(int position) {
		String id = this.cartData.get(position).getDelivery_admin_id();
		if (id == null) {
			// Returns "-100" when no delivery choice is stored for the shop, so callers never get
			// null.
			id = "-100";
		}
		return id;
	}

	@Override
	public void setMemo(int position, String memo) {
		this.cartData.get(position).setMemo(memo);
	}

	@Override
	public TextView getBalanceNumView() {
		return balanceNumView;
	}

	@Override
	public float getTotalAmount() {
		// Does not recompute; returns the total from the last calculateAmount run.
		return this.totalAmount;
	}
}
