/*
 * Shows one order's details, with its goods grid and trace list, and starts pay or cancel
 * operations for it. onCreate builds the request queue and onCreateView inflates order_detail,
 * binds the views, reads the "orderId" argument and attaches listener objects that each receive
 * this fragment. Every onResume runs RefreshOrderDetailTask through ApiRequest. Fields have
 * package access, so classes in this package that hold the fragment can read and set them. Both
 * adapters inflate rows with the inflater field, so they can render only after onCreateView has
 * stored it.
 */
package com.zalvedex.model.order.info;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.api.OrderApi;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.mtools.view.InsideScrollingGridView;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.OrderDetail;
import com.zalvedex.vo.OrderDetailItem;
import com.zalvedex.vo.OrderLog;

import java.net.URLEncoder;
import java.util.ArrayList;

public class OrderDetailtFragment extends BaseFragment implements View.OnClickListener{
	private static final int PAY_FLAG = 1;
	protected static final int DEFAULT_FLAG = 1;
	TextView payMethodTv;
	TextView deliveryMethodTv;
	TextView userMemoTv;
	TextView closeAndOpenDetailTv;
	TextView closeAndOpenTv;
	Button payButton;
	Button cancelButton;
	Button getGoodsOkButton;

	LinearLayout orderHideLayout;
	LinearLayout loadingLayout;
	boolean firstLoad = true;
	String message = "";
	ArrayList<OrderDetailItem> items;
	Button callAttentionButton;
	/**
	 * Created in onCreate, so payOrder depends on onCreate having run first.
	 */
	private ZalveDexRequestQueque requestQueue;
	/**
	 * Set in onCreateView and used by the getView methods of OrderItemAdapter and TraceAdapter.
	 */
	public LayoutInflater inflater;
	protected OrderItemAdapter goodsAdapter;
	protected OrderDetail orderDetail;
	private View rootView;
	InsideScrollingGridView goodsGridView;
	
	TextView totalPriceTv;
	TextView discountTv;
	TextView fareTv;
	TextView payBalanceTv;
	TextView allGoodsMoneyTv;
	
	TextView pracherNameTv;
	TextView callPhoneTv;
	TextView addressTv;
	InsideScrollingGridView traceGridView;
	String orderId;
	private Button leftButton;
	private TextView titleTv;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = new ZalveDexRequestQueque(getActivity());
	}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			this.inflater = inflater;
			// With a null parent, layout parameters on the XML root are not resolved against the
			// container.
			rootView = (View) inflater.inflate(R.layout.order_detail, null);
		leftButton = (Button)rootView.findViewById(R.id.bt_left);
		titleTv  = (TextView)rootView.findViewById(R.id.tv_title);
		// leftButton uses BackClickListener rather than this fragment's onClick.
		leftButton.setOnClickListener(new BackClickListener(this));
		titleTv.setText("订单详情");
		goodsGridView = (InsideScrollingGridView)rootView.findViewById(R.id.goodsInsideScrollingGridView);
		traceGridView = (InsideScrollingGridView)rootView.findViewById(R.id.traceInsideScrollingGridView);
		totalPriceTv = (TextView)rootView.findViewById(R.id.total_price);
		discountTv = (TextView)rootView.findViewById(R.id.order_detail_discount_tv);
		fareTv = (TextView)rootView.findViewById(R.id.order_detail_fare_tv);
		payBalanceTv =  (TextView)rootView.findViewById(R.id.order_detail_pay_balance_tv);
		allGoodsMoneyTv = (TextView)rootView.findViewById(R.id.order_detail_allgoods_money);
		closeAndOpenDetailTv = (TextView)rootView.findViewById(R.id.tv_close_and_open_detail);
		closeAndOpenTv = (TextView)rootView.findViewById(R.id.tv_close_and_open);
		orderSnTv = (TextView)rootView.findViewById(R.id.tv_order_list_sn);
		itemAllNumTv = (TextView)rootView.findViewById(R.id.tv_order_list_item_all_num);
		orderStatusTv	= (TextView)rootView.findViewById(R.id.tv_order_list_order_status);
		orderTimeTv = (TextView)rootView.findViewById(R.id.tv_order_time);
		deliveryTimeTv = (TextView)rootView.findViewById(R.id.tv_order_delivery_time);


		payMethodTv = (TextView)rootView.findViewById(R.id.tv_pay_method);
		userMemoTv = (TextView)rootView.findViewById(R.id.order_detail_user_memo);
		orderHideLayout = (LinearLayout)rootView.findViewById(R.id.order_detail_order_hide_ll);
		loadingLayout = (LinearLayout)rootView.findViewById(R.id.order_detail_loading);
		deliveryMethodTv = (TextView)rootView.findViewById(R.id.tv_delivery_method);
		pracherNameTv = (TextView)rootView.findViewById(R.id.pracher_name);
		callPhoneTv = (TextView)rootView.findViewById(R.id.call_phone);
		addressTv = (TextView)rootView.findViewById(R.id.address);

		
		
		payButton = (Button)rootView.findViewById(R.id.order_detail_pay_bt);
		cancelButton = (Button)rootView.findViewById(R.id.order_detail_cancel_bt);
		callAttentionButton = (Button)rootView.findViewById(R.id.order_detail_call_attention_to_bt);
		getGoodsOkButton = (Button)rootView.findViewById(R.id.order_detai_get_goods_ok_bt);
		
		// Requires arguments containing "orderId", as OrderDetailActivity supplies. A fragment
		// made only by newInstance has no arguments, so getArguments() would be null here.
		orderId = getArguments().getString("orderId");

		// Each listener object holds this fragment so it can reach the fragment's views and
		// methods.
		closeAndOpenDetailTv.setOnClickListener(new CloseAndOpenDetailClickListener(this));
		closeAndOpenTv.setOnClickListener(new CloseAndOpenClickListener(this));
		payButton.setOnClickListener(new PayClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		getGoodsOkButton.setOnClickListener(new ConfirmReceiptClickListener(this));
		callAttentionButton.setOnClickListener(new CallAttentionClickListener(this));
			return rootView;
		}
		
		/**
		 * Runs on every resume, not just the first, so the order is requested again whenever the
		 * screen comes back into view.
		 */
		public void onResume(){
			super.onResume();
			refreshOrderDetail();
		}

		/**
		 * The dialog cannot be dismissed by the user, so PayOrderListener and
		 * PayOrderErrorListener receive it and are the only way it goes away. This requires a
		 * logged-in UserSession.user.
		 */
		final void payOrder(String orderNo) {
			// The spinner is shown before the request is queued, so it is already visible while
			// the request is in flight.
			ProgressDialog dialog = new ProgressDialog(getActivity());
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("亲，正在提交操作。");
			dialog.setIndeterminate(false);
			dialog.setCancelable(false);
			dialog.show();
			// The success and error listeners each receive this fragment and the same dialog
			// instance.
			requestQueue.add(OrderApi.submitOperation(UserSession.user.getUid(), orderNo,
					new PayOrderListener(this, dialog),
					new PayOrderErrorListener(this, dialog)));

		}

		/**
		 * Builds key="value" pairs joined by &, with every value wrapped in double quotes. The
		 * order id fills out_trade_no and appears inside subject, and moneyAmount is inserted
		 * unchanged into both body and total_fee. For example, order id 1001 with amount "12.50"
		 * gives out_trade_no="1001" and total_fee="12.50". Only the two URL values are passed
		 * through URLEncoder.
		 */
		public static String buildAlipayOrderInfo(OrderDetail order, String moneyAmount) {
			StringBuilder sb = new StringBuilder();
			sb.append("partner=\"").append("YOUR_ALIPAY_PARTNER_ID")
					.append("\"&out_trade_no=\"").append(order.getOrder_id())
					.append("\"&subject=\"").append(
							"订单号为：" + order.getOrder_id() + " 圈ID:"
									+ order.getQuan_id() + "A")
					.append("\"&body=\"").append(
							"您本次共需要支付:" + moneyAmount).append(
							"\"&total_fee=\"").append(moneyAmount).append(
							"\"&notify_url=\"").append(
							URLEncoder
									.encode("http://www.shop.example/alipay/notify_url.php"))
					.append("\"&service=\"mobile.securitypay.pay").append(
							"\"&_input_charset=\"UTF-8").append(
							"\"&return_url=\"").append(
							URLEncoder.encode("http://m.alipay.com"))
					.append("\"&payment_type=\"1").append("\"&seller_id=\"")
					.append("seller@shop.example").append("\"&it_b_pay=\"")
					.append("60m").append("\"");
			return new String(sb);
		}

		/**
		 * Returns a fixed sign_type pair in the same quoted format, kept separate from the string
		 * that buildAlipayOrderInfo produces.
		 */
		public static String getSignType() {
			return "sign_type=\"RSA\"";
		}

		

		
		/**
		 * Caches the views of one item_order_wait row so a recycled row skips its findViewById
		 * lookups. getView fills confirmButton and returnGoodsButton but never changes them.
		 */
		private class ViewHolder {
			ImageView imageView;
			TextView nameTv;
			TextView priceTv;
			TextView countTv;
			
			public TextView statusTv;
			public Button confirmButton;
			public Button evalButton;
			public Button returnGoodsButton;
		}
		
		/**
		 * setItems must be called before the list asks for getCount, because items starts as null
		 * and getCount calls size() on it.
		 */
		class OrderItemAdapter extends BaseAdapter{
			private ArrayList<OrderDetailItem> items;
			

			public OrderItemAdapter(){
			}

			@Override
			public int getCount() {
				return items.size();
			}

			/**
			 * Returns the position boxed as an Integer; the OrderDetailItem itself is read from
			 * items.
			 */
			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}
			/**
			 * Stores the caller's list reference, so later changes to that list show up once the
			 * adapter is notified.
			 */
			final void setItems(ArrayList<OrderDetailItem> items){
				this.items = items;
			}			
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view;
				final ViewHolder holder;
				final OrderDetailItem item = items.get(position);
				// A new row and holder are built only when nothing is recycled; otherwise the
				// holder comes back from the view's tag.
				if (convertView == null) {
					view = inflater.inflate(R.layout.item_order_wait, null);
					holder = new ViewHolder();
					holder.imageView = (ImageView) view.findViewById(R.id.iv_image);
					holder.nameTv = (TextView) view.findViewById(R.id.tv_name);
					holder.priceTv = (TextView) view.findViewById(R.id.tv_price);
					holder.countTv = (TextView) view.findViewById(R.id.tv_count);
					holder.confirmButton = (Button)view.findViewById(R.id.bt_confirm);
					holder.evalButton = (Button)view.findViewById(R.id.bt_eval);
					holder.statusTv = (TextView)view.findViewById(R.id.goods_status_tv);
					holder.returnGoodsButton = (Button)view.findViewById(R.id.bt_return_goods);
					view.setTag(holder);
				} else {
					view = convertView;
					holder = (ViewHolder) view.getTag();
				}
				// A NullPointerException here, for example from getActivity() returning null while
				// the fragment is detached, is swallowed, so the row is still filled without its
				// image.
				try{
					int height = (int) getActivity().getResources().getDimension(
							R.dimen.height_80);
				// Requests an 80 by 80 sized version of the item's thumbnail URL.
				ImageLoader.displayImage(com.zalvedex.utils.ImageUtils.getSizedImageUrl(getActivity(), item.getThumb(), 80, 80),holder.imageView,getActivity());
				
				}catch(NullPointerException e){
					
				}
				// A new listener is set on every bind so a recycled row points at its current
				// item.
				holder.imageView.setOnClickListener(new GoodsImageClickListener(this, item));
				holder.nameTv.setText(item.getName());
				holder.priceTv.setText("￥"+item.getUnit_price());
				holder.countTv.setText("X"+item.getNumber());
				// A non-blank status label wins: the label is shown and the evaluate button
				// hidden, whatever is_goto_comment says. A label of "  " trims to length 0 and
				// falls to the else branch. The label must not be null.
				if(item.getGoods_status_label().trim().length()>0){
					holder.statusTv.setText(item.getGoods_status_label());
					holder.statusTv.setVisibility(View.VISIBLE);
					holder.evalButton.setVisibility(View.GONE);
				}else{
						holder.statusTv.setVisibility(View.GONE);
				
				
				
				// Only the exact string "1" shows the evaluate button; a null flag would throw
				// here.
				if(item.getIs_goto_comment().equals("1")){
					holder.evalButton.setVisibility(View.VISIBLE);
				}else{
					holder.evalButton.setVisibility(View.GONE);
				}
				}
				// Set even when the button is hidden, so it is ready if a later bind makes it
				// visible.
				holder.evalButton.setOnClickListener(new EvaluateClickListener(this, item));
				return view;
			}
			
		}

		/**
		 * The dialog is built here but not shown by this method; it goes to CancelOrderTask
		 * together with the order number.
		 */
		final void cancelOrder(String orderNo) {
			ProgressDialog dialog = new ProgressDialog(getActivity());
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("亲，正在取消订单!请稍候。");
			dialog.setIndeterminate(false);
			dialog.setCancelable(false);
			ApiRequest request = new ApiRequest(new CancelOrderTask(this,dialog,orderNo));
			request.execute();
		}
		
		public void loadOrderDetail(String orderNo){
			ApiRequest request = new ApiRequest(new LoadOrderDetailTask(this));
			request.execute();
		}
		/**
		 * onResume calls this method; it uses RefreshOrderDetailTask, while loadOrderDetail uses
		 * LoadOrderDetailTask.
		 */
		public void refreshOrderDetail(){
			ApiRequest request = new ApiRequest(new RefreshOrderDetailTask(this));
			request.execute();
		}
		/**
		 * Returns a fragment with no arguments; the caller must call setArguments with "orderId"
		 * before onCreateView runs.
		 */
		public static OrderDetailtFragment newInstance() {
			OrderDetailtFragment fragment = new OrderDetailtFragment();
			return fragment;
		}
		/**
		 * These five fields are assigned in onCreateView along with the others.
		 */
		TextView orderSnTv;
		TextView itemAllNumTv;
		TextView orderStatusTv;
		TextView orderTimeTv;
		TextView deliveryTimeTv;
		/**
		 * Renders the fixed list of logs passed to its constructor.
		 */
		class TraceAdapter extends BaseAdapter{
			private ArrayList<OrderLog> logs;
			public TraceAdapter(ArrayList<OrderLog> logs){
				this.logs = logs;
			}
			@Override
			public int getCount() {
				return logs.size();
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
				final OrderLog log = logs.get(position);
				// convertView is ignored and every call inflates a fresh row, so a first-row
				// layout is never reused at a later position, or the reverse.
				View view;
				// the first trace entry uses its own layout
				if(position == 0){
					view = inflater.inflate(R.layout.order_item_trace1, null);
				}else{
					view = inflater.inflate(R.layout.order_item_trace2, null);
				}
				TextView contentTv = (TextView)view.findViewById(R.id.trace_content);
				TextView timeTv = (TextView)view.findViewById(R.id.trace_time);
				contentTv.setText(log.getLog_info());
				timeTv.setText(log.getLog_time());
				return view;
			}
			
		}

		/**
		 * Handles only the id bt_left, which pops to the pager fragment; any other id does
		 * nothing.
		 */
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.bt_left:
				popToPagerFragment();
				break;
			}
		}
	}
