/*
 * Confirms a reservation order. onCreateView reads the arguments, binds the widgets and starts a
 * cart load through ApiRequest with a CartLoadCallback holding this fragment. CartAdapter draws
 * the rows of displayCarts, shows the shop title only on the first row, and shows the time and
 * people line depending on the entrance flag. onClick makes the two payment choices act as a pair
 * that sets payMode. On submit it checks login, payment choice, contact name and phone length in
 * that order, then shows a progress dialog and runs SubmitRunnable on a new thread.
 */
package com.zalvedex.model.order.reservorder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.LoginChecker;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;

/**
 * 下预订单的确认实现
 * 
 */
public class ReserveOrderConfirmFragment extends BaseFragment implements
		OnClickListener {
	private static final int ORDER_KIND_TWO = 2;
	private static final int ORDER_KIND_THREE = 3;
	TextView amountPaidText;
	ListView cartListView;
	private CheckedTextView paypalCheckedTextView;
	private CheckedTextView reserveTimeCheckedTextView;
	private Button submitButton;

	/**
	 * carts is the list passed in the arguments; displayCarts is what the adapter draws and starts
	 * empty.
	 */
	ArrayList<Cart> carts;
	ArrayList<Cart> displayCarts = new ArrayList<Cart>();
	/**
	 * ConfirmHandler holds this fragment; it is created with the fragment on the thread that
	 * builds it.
	 */
	Handler handler = new ConfirmHandler(this);
	private float amount = 0f;
	protected int pageIndex = 1;
	int storeId = 0, isEntrance;
	private String openTime, closeTime;
	String payTime, payDate, orderNote, orderType;
	/**
	 * Payment mode sent with the order: "22" goes with the pay-at-store choice and "18" with
	 * online payment, and the default matches pay-at-store.
	 */
	String payMode = "22";
	int peopleNum;
	EditText contactNameEtEditText, contactPhoneEtEditText;
	TextView et_remark;

	private ProgressDialog progressDialog;
	private float totalAmount;
	private LayoutInflater inflater;
	private Button closeButton;
	/**
	 * 此界面的创建方法实现
	 */
	public static ReserveOrderConfirmFragment newInstance() {

		ReserveOrderConfirmFragment fragment = new ReserveOrderConfirmFragment();

		return fragment;
	}

	public ReserveOrderConfirmFragment() {
	}

	public void setCallback(Callback callback) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	private Dialog dialog;

	LinearLayout loadingLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated with a null parent, so the root's layout params from XML are not applied until
		// the view is attached.
		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.activity_order_reserve_confrim, null);
		storeId = this.getArguments().getInt("storeId");

		openTime = this.getArguments().getString("openTime");
		closeTime = this.getArguments().getString("closeTime");
		orderType = this.getArguments().getString("order_type");
		payTime = this.getArguments().getString("payTime");
		// A missing payTime or payDate becomes a single space so later string building never shows
		// "null".
		if (payTime == null)
			payTime = " ";
		payDate = this.getArguments().getString("payDate");
		if (payDate == null)
			payDate = " ";
		// Defaults to 0 when absent, and CartAdapter hides the time and people line for 0.
		peopleNum = this.getArguments().getInt("peopleNum", 0);

		isEntrance = this.getArguments().getInt("isEntrance");
		carts = (ArrayList<Cart>) this.getArguments().getSerializable("carts");
		cartListView = (ListView) view.findViewById(R.id.lv_cart);

		paypalCheckedTextView = (CheckedTextView) view
				.findViewById(R.id.paypal_chk);
		reserveTimeCheckedTextView = (CheckedTextView) view
				.findViewById(R.id.cb_reserv_time);
		amountPaidText = (TextView) view.findViewById(R.id.tv_amount);
		submitButton = (Button) view.findViewById(R.id.bt_submit);
		closeButton = (Button) view.findViewById(R.id.eat_shop_right_button);
		contactNameEtEditText = (EditText) view
				.findViewById(R.id.order_reserve_order_contacts_et);
		contactPhoneEtEditText = (EditText) view
				.findViewById(R.id.order_reserve_order_contacts_phone_et);
		loadingLayout = (LinearLayout) view.findViewById(R.id.loading);
		// Set Click Listener
		reserveTimeCheckedTextView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		paypalCheckedTextView.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		et_remark = (TextView) view.findViewById(R.id.et_remark);
		// The load starts only after every widget is found, so its callback can use them.
		loadCartData();
		return view;
	}

	class CartAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			Logger.debug("test",
					"carts.size()::" + carts.size());
			// The row count comes from displayCarts, while the log line above reports the size of
			// carts.
			return displayCarts.size();
		}

		LayoutInflater lf = LayoutInflater.from(getActivity());

		@Override
		public Object getItem(int position) {

			// Returns the position itself, not the cart; callers needing the cart must index
			// displayCarts.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		/**
		 * True for the first row or when the store id differs from the previous row, for example
		 * stores 5, 5, 7 give true, false, true.
		 */
		private boolean isStoreChanged(int position) {
			if (position == 0)
				return true;
			Cart cart = displayCarts.get(position);
			Cart previous = displayCarts.get(position - 1);
			if (previous.getStore_id() != cart.getStore_id()) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			Cart cart = displayCarts.get(position);
			// New rows inflate the layout and cache their widgets in a ViewHolder stored as the
			// tag; recycled rows read the holder back from the tag.
			if (convertView == null) {
				convertView = lf.inflate(R.layout.item_eat_shop_order_confirm,
						null);
				holder = new ViewHolder();
				holder.goodsIcon = (ImageView) convertView
						.findViewById(R.id.eat_shop_order_item_goods_icon_iv);
				holder.goodsNameText = (TextView) convertView
						.findViewById(R.id.eat_shop_order_item_goods__name_tv);
				holder.goodsPriceText = (TextView) convertView
						.findViewById(R.id.eat_shop_order_item_goods__price_tv);
				holder.goodsCountText = (TextView) convertView
						.findViewById(R.id.eat_shop_order_item_goods_count_tv);
				holder.shopNameText = (TextView) convertView
						.findViewById(R.id.eatshop_order_goods_shop_name_tv);
				holder.shopTimeText = (TextView) convertView
						.findViewById(R.id.eatshop_order_goods_shop_time_tv);
				holder.shopPhoneButton = (Button) convertView
						.findViewById(R.id.eatshop_order_goods_shop_phone);
				holder.titleLayout = (RelativeLayout) convertView
						.findViewById(R.id.eatShop_order_goods_title_rl);
				holder.confirmLayout = (LinearLayout) convertView
						.findViewById(R.id.item_eat_shop_order_confirm_ll);
				holder.timePeopleText = (TextView) convertView
						.findViewById(R.id.item_eat_shop_order_confirm_time_peoper_num_tv);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Image URL is requested at 80 by 80 for the goods icon.
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getActivity(),
					cart.getImage(), 80, 80), holder.goodsIcon, getActivity());
			Logger.debug("test", "position:::"
					+ position);

			// 第一家店铺的标题显示
			if (position != 0) {
				holder.titleLayout.setVisibility(View.GONE);
			} else {
				holder.titleLayout.setVisibility(View.VISIBLE);
			}
			if (isEntrance == UserSession.ENTRANCE_NO_CONFIRM) {

				holder.confirmLayout.setVisibility(View.GONE);

			} else {

				holder.confirmLayout.setVisibility(View.VISIBLE);
				// The line appears only with a non-zero people count; with 4 people it ends in
				// "消费人数：4人".
				if (peopleNum != 0 && payTime != null) {
					holder.timePeopleText.setVisibility(View.VISIBLE);
					holder.timePeopleText.setText("消费时间：" + payDate + " " + payTime
							+ " | 消费人数：" + peopleNum + "人");
				} else {
					holder.timePeopleText.setVisibility(View.GONE);
				}
			}
			holder.shopNameText.setText(cart.getStore_name());
			// A fresh listener is set on every getView so a recycled row never calls the shop of
			// its old cart.
			holder.shopPhoneButton.setOnClickListener(new ShopPhoneClickListener(this, cart));
			// Hours are appended with ":00", so an opening value of 9 and a closing value of 21
			// show "(9:00-21:00)".
			holder.shopTimeText.setText("(" + cart.getOpen_time() + ":00-"
					+ cart.getClose_time() + ":00)");
			holder.goodsNameText.setText(cart.getName());
			holder.goodsPriceText.setText("￥ " + String.valueOf(cart.getPrice()));
			holder.goodsCountText.setText("x" + cart.getNum());

			return convertView;
		}

		private class ViewHolder {
			/** 商品图标 */
			ImageView goodsIcon;
			/** 商品名称 */
			TextView goodsNameText;
			/** 预约 到店 和 外卖 显示布局 */
			LinearLayout subLayout;
			/** 预约 到店 和 外卖 显示布局 */
			LinearLayout confirmLayout;
			/** 商品价格 */
			TextView goodsPriceText;
			/** 商品数量 */
			TextView goodsCountText;
			/** 店铺名称 */
			TextView shopNameText;
			/** 店铺营业时间 */
			TextView shopTimeText;
			/** 店铺电话 */
			Button shopPhoneButton;
			/** 下单选择时间 和人数 */
			TextView timePeopleText;
			RelativeLayout titleLayout;

		}
	}

	interface Callback {
		public void onComplete();
	}

	/**
	 * The request runs with a CartLoadCallback that holds this fragment.
	 */
	private void loadCartData() {
		ApiRequest request = new ApiRequest(new CartLoadCallback(this));
		request.execute();
	}

	/**
	 * Each call makes a new dialog and replaces the field. The dialog can be cancelled, and
	 * cancelling runs ProgressCancelListener for this fragment.
	 */
	private void showProgressDialog() {
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("亲，正在努力为您提交订单!请稍候。");
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new ProgressCancelListener(this));
		progressDialog.show();
	}

	/**
	 * dismiss the progress dialog
	 */
	final void dismissProgressDialog() {

		// Works only after showProgressDialog has set the field; before that progressDialog is
		// null and this throws.
		progressDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			//检测当前用户是否登陆，如果登陆过主要信息填完之后努力去提交，没登陆就去让他登陆
			if (LoginChecker.isLoggedIn(getActivity())) {
				// Checks run in order and stop at the first failure, with one toast for each case:
				// payment choice, then a non-blank contact name, then the phone.
				if (reserveTimeCheckedTextView.isChecked()
						|| paypalCheckedTextView.isChecked()) {
					if (contactNameEtEditText.getText().toString().trim()
							.length() > 0) {
						// The trimmed phone must be exactly 11 characters long; its content is not
						// checked.
						if (contactPhoneEtEditText.getText().toString().trim()
								.length() == 11) {
							// The dialog is shown before the thread starts, so it is on screen for
							// the whole submission.
							showProgressDialog();
							submitOrder();
						} else {
							showToast("请输入正确的联系电话");
						}
					} else {
						showToast("请填写联系人姓名");
					}
				} else {
					showToast("亲，要选择支付方式哦!");
				}
			} else {
				showToast("您还没有登陆，登陆后提交");
				Navigator.openLogin(getActivity());
			}
			break;
		// Choosing either payment method unchecks the other, so at most one is checked and payMode
		// matches it.
		case R.id.paypal_chk: // 线上支付选择处理
			payMode = "18";
			paypalCheckedTextView.setChecked(true);
			reserveTimeCheckedTextView.setChecked(false);
			break;
		case R.id.cb_reserv_time: // 到店支付选择处理
			payMode = "22";
			paypalCheckedTextView.setChecked(false);
			reserveTimeCheckedTextView.setChecked(true);
			break;
		case R.id.bt_left:
			getActivity().finish();
			break;
		case R.id.eat_shop_right_button:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Submission runs off the main thread; SubmitRunnable gets this fragment.
	 */
	private void submitOrder() {
		new Thread(new SubmitRunnable(this)).start();
	}
}
