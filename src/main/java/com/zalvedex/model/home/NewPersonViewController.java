/*
 * Shows the signed-in user's profile header, coin and balance figures and order-count badges, and
 * sends taps on its menu entries to other screens. onCreateView stores the inflater, caches every
 * view in a field through inflateAndBindViews, then wires listeners in bindClickListeners; the
 * listeners are set on those fields, so this order must hold. On onStart and onResume it checks
 * UserSession.user: with no user it resets the screen through clearUserInfo, otherwise it either
 * requests details through ApiRequest with a UserDetailLoadListener or redraws the cached
 * userDetail with showUserInfo. Most menu taps first check the session and, when signed out, open
 * LoginActivity under LOGIN_REQUEST_CODE, and a successful result reloads the details.
 */
package com.zalvedex.model.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.CollectActivity;
import com.zalvedex.ac.NoticeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.order.list.OrderListActivity;
import com.zalvedex.model.setting.SettingsActivity;
import com.zalvedex.model.user.address.AddressActivity;
import com.zalvedex.model.user.balance.BalanceRecordActivity;
import com.zalvedex.model.user.browsehistory.BrowseHistoryActivity;
import com.zalvedex.model.user.convert.ConsumerOrderActivity;
import com.zalvedex.model.user.convert.ConvertActivity_;
import com.zalvedex.model.user.exclusivepreferential.UserExclusivePreferentialActivity_;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.model.user.message.MessageCenterActivity;
import com.zalvedex.model.user.scorerecord.ScoreRecordActivity;
import com.zalvedex.model.user.sendinvite.UserSendInviteFriendsActivity_;
import com.zalvedex.mtools.view.PullToRefreshView;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.vo.UserDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人主界面的控制类
 *
 */
public class NewPersonViewController extends BaseNoLoginFragment implements
		android.view.View.OnClickListener {

	private TextView addressText; // 地址管理

	private RelativeLayout cartCountLayout;

	protected static final int DEFAULT_TYPE = 0;

	private DisplayImageOptions displayOptions;

	private TextView balanceText;

	private TextView favoriteGoodsText;

	private TextView favoriteShopsText;

	private RelativeLayout exclusiveLayout;

	private RelativeLayout historyLayout;

	private LinearLayout headerInfoLayout;// 登陆以后的头部信息

	private ImageView headImage; // 登陆后的头部头像 ，显示图片

	/**
	 * Kept from onCreateView because inflateAndBindViews reads this field instead of taking a
	 * parameter.
	 */
	private LayoutInflater inflater;
	/**
	 * Hidden when a signed-in user opens the invite-friends screen from MenuClickListener.
	 */
	ImageView inviteUnreadImage; // 邀请好友是否有未读信息红色圆圈

	private RelativeLayout inviteLayout;
	/**
	 * Holds the layout that inflateAndBindViews built, and onCreateView returns it as the
	 * fragment's view.
	 */
	public LinearLayout rootView; // 根视图
	/**
	 * 没有登陆的提示文字，登出后用
	 */
	private LinearLayout loginLayout; // 登陆的头部信息

	private Button loginButton;
	private Button messageButton;

	private RelativeLayout messageLayout; // 个人消息

	private Button settingsButton;

	private TextView convertText; // 兑换
	private TextView uploadText; // 上传
	private TextView noticeText; // 通知
	private TextView phoneText; // 电话
	private TextView messageText; // 提示
	private TextView messageNumText;
	private TextView nameText; // 名字
	private TextView scoreText;
	private TextView cartCountText;
	private TextView obligationCountText; // 待付款
	private TextView receiptText; // 待收货
	private TextView completedText; // 已完成
	private TextView afterSalesText; // 售后

	private RelativeLayout obligationCountLayout; // 待付款

	private RelativeLayout receiptCountLayout; // 待收货

	private RelativeLayout completedCountLayout; // 已完成

	private RelativeLayout afterSalesLayout; // 售后

	private RelativeLayout allOrderLayout;

	private RelativeLayout serviceOrderLayout; // 申请售后记录

	private LinearLayout deliveryLayout;

	private LinearLayout obligationLayout; // 待付款

	private LinearLayout receiptLayout; // 待收货

	private LinearLayout completedLayout; // 已完成

	private LinearLayout serviceLayout; // 客服

	/**
	 * Passed with every login Intent that this fragment starts, and matched in onActivityResult to
	 * reload the details after a successful login.
	 */
	private static final int LOGIN_REQUEST_CODE = 4097; // 请求登陆的码
	/**
	 * Null means the details have not been loaded yet. onStart and onResume load them anew when
	 * they are null or were loaded for another uid than the session's, and show them otherwise.
	 */
	UserDetail userDetail; // 用户信息，整个类中都可以使用
	/** The uid whose details userDetail holds. */
	String userDetailUid;
	/**
	 * Only its header refresh is wired, to a PersonRefreshListener in bindClickListeners;
	 * pull-load is switched off when the view is bound.
	 */
	PullToRefreshView refreshView;

	/**
	 * The context argument is ignored, so this behaves the same as the no-argument constructor.
	 */
	public NewPersonViewController(Context context) {
		super();
	}

	/**
	 * Used by newInstance; no arguments bundle is attached.
	 */
	public NewPersonViewController() {
		super();
	}

	/**
	 * Requires userDetail to be non-null and the views to be bound, so call it only after
	 * inflateAndBindViews and once details exist. It fills the header, the coin and balance lines
	 * and the four order badges, then swaps the login prompt for the user header.
	 */
	public void showUserInfo() {
		// Asks for a 200 by 200 avatar, and the rounded displayer below uses a radius of 100, half
		// that size.
		String url = com.zalvedex.utils.ImageUtils
				.getSizedImageUrl(getActivity(), userDetail.getAvatar(), 200, 200);
		// The options are rebuilt on every call. empty_photo shows while loading, and
		// personal_photo shows when the URL is empty or the load fails; results are cached in
		// memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo)
				.showImageForEmptyUri(R.drawable.personal_photo)
				.showImageOnFail(R.drawable.personal_photo).cacheInMemory(true).cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(100))
				.build();
		ImageLoader.getInstance().displayImage(url, headImage, displayOptions);
		nameText.setText(userDetail.getUser_name()); // 设置名字
		phoneText.setText(userDetail.getQuan_phone()); // 设置电话
		messageText.setText(userDetail.getQuan_content());
		// Html.fromHtml renders the value inside big red font tags, so only the number stands out
		// after the label.
		scoreText.setText(Html.fromHtml("我的惠币：<big><font color='red' Size = '50'>"
						+ userDetail.getScore() + "</font></big>"));
		balanceText.setText(Html.fromHtml("我的余额：￥<big><font color='red' Size = '50'>"
						+ userDetail.getAmount() + "</font></big>"));
		// A null or "0" message total hides the badge; a value such as "3" shows the badge with
		// the text "3".
		if (userDetail.getMessage_total() == null
				|| userDetail.getMessage_total().equals("0")) {
			messageNumText.setVisibility(View.GONE);

		} else {
			messageNumText.setVisibility(View.VISIBLE);
			messageNumText.setText(String.valueOf(userDetail.getMessage_total()));
		}

		// 待发货
		if (userDetail.getOrder_delivery().equals("0")) {
			cartCountLayout.setVisibility(View.GONE);
		} else {
			cartCountLayout.setVisibility(View.VISIBLE);
			cartCountText.setText(String.valueOf(userDetail.getOrder_delivery()));
		}
		// 待付款
		if (userDetail.getOrder_pay().equals("0")) {
			obligationCountLayout.setVisibility(View.GONE);
		} else {
			obligationCountLayout.setVisibility(View.VISIBLE);
			obligationCountText.setText(String.valueOf(userDetail.getOrder_pay()));
		}

		// 待收货
		if (userDetail.getOrder_receipt().equals("0")) {
			receiptCountLayout.setVisibility(View.GONE);
		} else {
			receiptCountLayout.setVisibility(View.VISIBLE);
			receiptText.setText(String.valueOf(userDetail.getOrder_receipt()));
		}

		// 已完成
		if (userDetail.getOrder_over().equals("0")) {
			completedCountLayout.setVisibility(View.GONE);
		} else {
			completedCountLayout.setVisibility(View.VISIBLE);
			completedText.setText(String.valueOf(userDetail.getOrder_over()));
		}

		// The after-sales badge stays hidden whatever the details hold.
		afterSalesLayout.setVisibility(View.GONE);
		// Swapping these two layouts switches the header from the sign-in prompt to the user's
		// name and avatar.
		headerInfoLayout.setVisibility(View.VISIBLE);
		loginLayout.setVisibility(View.GONE);
	}

	/**
	 * Puts the screen into its signed-out state. It zeroes the figures and hides every badge, so
	 * values from a previous user are not left showing after a logout.
	 */
	public void clearUserInfo() {
		headImage.setBackgroundDrawable(null);
		// Set to a single space rather than emptied.
		nameText.setText(" ");
		messageNumText.setText(" ");
		scoreText.setText(Html.fromHtml("我的惠币：<big><font color='red' Size = '50'>0</font></big>"));
		balanceText.setText(Html.fromHtml("我的余额：<big><font color='red' Size = '50'>0</font></big>"));
		obligationCountText.setText("0");
		receiptText.setText("0");
		completedText.setText("0");
		afterSalesText.setText("0");
		headerInfoLayout.setVisibility(View.GONE);
		loginLayout.setVisibility(View.VISIBLE);
		messageNumText.setVisibility(View.GONE);
		cartCountLayout.setVisibility(View.GONE);
		obligationCountLayout.setVisibility(View.GONE);
		receiptCountLayout.setVisibility(View.GONE);
		completedCountLayout.setVisibility(View.GONE);
	}

	/**
	 * Gives this fragment to a UserDetailLoadListener and runs the request; the listener handles
	 * the response.
	 */
	public void loadUserDetail() {
		ApiRequest apiRequest = new ApiRequest(new UserDetailLoadListener(this));

		apiRequest.execute();
	}

	/**
	 * Only defers to the base class; header pulls reach PersonRefreshListener instead.
	 */
	@Override
	public void onRefresh() {
		super.onRefresh();
	}

	/**
	 * onResume runs the same session check right after this, so the state is decided on each
	 * return to the screen.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (com.zalvedex.utils.UserSession.user == null) {
			clearUserInfo();
		} else {
			// userDetail is tested first, so the stored uid is compared only when details are
			// already held; a different session uid forces a reload instead of showing another
			// user's data.
			if (userDetail == null || !userDetailUid.equals(com.zalvedex.utils.UserSession.user.getUid()))
				loadUserDetail();
			else
				showUserInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returns early when the fragment is detached, because the branches below update views and
		// start requests that use the activity.
		if (getActivity() == null) {
			return;
		}
		if (com.zalvedex.utils.UserSession.user == null) {

			clearUserInfo();
		} else {
			if (userDetail == null || !userDetailUid.equals(com.zalvedex.utils.UserSession.user.getUid())) {
				loadUserDetail();
			} else {
				showUserInfo();
			}
		}
	}

	/**
	 * Results reach here for logins started through the fragment's own startActivityForResult.
	 * Only a login that returns RESULT_OK reloads the details; a cancelled login leaves the
	 * signed-out screen as it is.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.log("BaseFragmentActivity", "onActivityResult");

		switch (requestCode) {
		case LOGIN_REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				//成功登陆进去以后，需要加载用户信息
				loadUserDetail();
			}
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * The inflater must be stored before inflateAndBindViews reads it, and the listeners can be
	 * bound only after the views are found.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		rootView = inflateAndBindViews();
		bindClickListeners(); // 响应事件
		return rootView;
	}

	/**
	 * Looks up each view by id and casts it to the widget type that this code expects, so the XML
	 * types must match or the cast throws ClassCastException.
	 */
	public LinearLayout inflateAndBindViews() {
		LinearLayout v = (LinearLayout) inflater.inflate(
				R.layout.new_main_personal, null);
		messageButton = (Button) v.findViewById(R.id.bt_personal_message);
		messageNumText = (TextView) v.findViewById(R.id.personal_message_num_tv);
		settingsButton = (Button) v.findViewById(R.id.bt_settings);
		refreshView = (PullToRefreshView) v.findViewById(R.id.pullToRefreshView);
		// Only the header refresh is used; the refresh listener is attached later in
		// bindClickListeners.
		refreshView.setPullLoadEnabled(false);
		headImage = (ImageView) v.findViewById(R.id.iv_title_head);
		nameText = (TextView) v.findViewById(R.id.tv_name);
		phoneText = (TextView) v.findViewById(R.id.tv_message_phone);
		messageText = (TextView) v.findViewById(R.id.tv_message_message);
		scoreText = (TextView) v.findViewById(R.id.main_person_score_count_tv);
		balanceText = (TextView) v.findViewById(R.id.main_persion_my_balance_tv);
		cartCountText = (TextView) v.findViewById(R.id.tv_cart_count);
		// The *CountLayout views are the number badges that showUserInfo and clearUserInfo toggle,
		// separate from the tappable entries bound below.
		obligationCountLayout = ((RelativeLayout) v
				.findViewById(R.id.wait_for_obligation_count_rl));
		cartCountLayout = ((RelativeLayout) v.findViewById(R.id.cart_count_rl));
		receiptCountLayout = ((RelativeLayout) v
				.findViewById(R.id.wait_for_receipt_rl));
		completedCountLayout = ((RelativeLayout) v
				.findViewById(R.id.has_been_completed_rl));
		afterSalesLayout = ((RelativeLayout) v
				.findViewById(R.id.order_after_sales_rl));
		obligationCountText = ((TextView) v
				.findViewById(R.id.tv_wait_for_obligation_count)); 
		receiptText = ((TextView) v.findViewById(R.id.tv_wait_for_receipt)); 
		completedText = ((TextView) v.findViewById(R.id.tv_has_been_completed)); 
		afterSalesText = ((TextView) v.findViewById(R.id.order_after_sales_bt));

		addressText = (TextView) v.findViewById(R.id.tv_address); 
		convertText = (TextView) v.findViewById(R.id.tv_convert); 
		uploadText = (TextView) v.findViewById(R.id.tv_upload); 

		inviteLayout = (RelativeLayout) v
				.findViewById(R.id.main_person_invite_friends_rl); 

		exclusiveLayout = (RelativeLayout) v
				.findViewById(R.id.user_persion_my_exclusive_preferential_rl);

		inviteUnreadImage = ((ImageView) v
				.findViewById(R.id.mian_persson_invite_noread_iv)); // 邀请好友未读
		noticeText = (TextView) v.findViewById(R.id.tv_notice); 
		headerInfoLayout = (LinearLayout) v.findViewById(R.id.person_header_info); 
		loginLayout = (LinearLayout) v.findViewById(R.id.person_header_login); 
		loginButton = (Button) v.findViewById(R.id.bt_ok_loging); 

		favoriteGoodsText = (TextView) v.findViewById(R.id.personal_subtitle_favorite_goods); 
		favoriteShopsText = (TextView) v.findViewById(R.id.personal_subtitle_favorite_shops); 

		// These LinearLayout and RelativeLayout entries are the tappable order and service rows;
		// their ids are the cases MenuClickListener switches on.
		deliveryLayout = (LinearLayout) v.findViewById(R.id.ll_personal_waitdelivery); 

		historyLayout = (RelativeLayout) v.findViewById(R.id.rl_personal_history);

		messageLayout = (RelativeLayout) v.findViewById(R.id.personal_message_rl); 

		obligationLayout = (LinearLayout) v
				.findViewById(R.id.ll_personal_wait_for_obligation);
		receiptLayout = (LinearLayout) v.findViewById(R.id.ll_personal_wait_for_receipt);
		completedLayout = (LinearLayout) v.findViewById(R.id.ll_personal_has_been_completed); 

		serviceLayout = (LinearLayout) v.findViewById(R.id.ll_personal_customer_service); 

		serviceOrderLayout = (RelativeLayout) v.findViewById(R.id.personal_service_order_rl); 

		allOrderLayout = (RelativeLayout) v.findViewById(R.id.personal_real_order_all_rl); 

		return v;
	}

	/**
	 * 响应事件
	 */
	private void bindClickListeners() {
		messageButton.setOnClickListener(this); // 个人消息（右上方）
		settingsButton.setOnClickListener(this); // 设置（右上方）
		deliveryLayout.setOnClickListener(new MenuClickListener()); // 待发货
		obligationLayout.setOnClickListener(new MenuClickListener()); // 待付款
		receiptLayout.setOnClickListener(new MenuClickListener()); // 待收货
		completedLayout.setOnClickListener(new MenuClickListener()); // 已完成
		serviceLayout.setOnClickListener(new MenuClickListener()); // 客服响应操作
		serviceOrderLayout.setOnClickListener(new MenuClickListener()); // 申请售后和售后记录
		allOrderLayout.setOnClickListener(new MenuClickListener()); // 查看全部订单

		addressText.setOnClickListener(new MenuClickListener());
		convertText.setOnClickListener(new MenuClickListener());
		uploadText.setOnClickListener(new MenuClickListener());

		inviteLayout.setOnClickListener(new MenuClickListener());

		exclusiveLayout.setOnClickListener(new MenuClickListener());

		noticeText.setOnClickListener(new MenuClickListener());
		historyLayout.setOnClickListener(new MenuClickListener());
		messageLayout.setOnClickListener(new MenuClickListener());

		// These listeners receive this fragment so they can act on it.
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		favoriteGoodsText.setOnClickListener(new MenuClickListener());
		favoriteShopsText.setOnClickListener(new MenuClickListener());

		// The coin and balance lines are tappable too and open their record screens.
		scoreText.setOnClickListener(new MenuClickListener()); // 惠币
		balanceText.setOnClickListener(new MenuClickListener()); // 余额

		refreshView.setOnHeaderRefreshListener(new PersonRefreshListener(this));

		headImage.setOnClickListener(new HeadImageClickListener(this));

	}

	/**
	 * Handles only the settings and message buttons; any other id falls to default and does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_settings:
			// A signed-out tap opens the login screen instead of the settings screen, started from
			// the host activity.
			if (com.zalvedex.utils.UserSession.user == null) { // 没有登陆，转到登陆界面
				Intent intent = new Intent(NewPersonViewController.this
						.getActivity(), LoginActivity.class);
				NewPersonViewController.this.getActivity().startActivityForResult(intent, LOGIN_REQUEST_CODE);
			} else { // 登陆了转到设置界面
				Intent settingsIntent = new Intent(NewPersonViewController.this
						.getActivity(), SettingsActivity.class);
				this.getActivity().startActivity(settingsIntent);
			}
			break;
		case R.id.bt_personal_message:
			// When signed out it starts the login from the fragment and returns, so the code below
			// runs only for a signed-in user.
			if (com.zalvedex.utils.UserSession.user == null) { // 登陆界面
				Intent intent = new Intent(NewPersonViewController.this
						.getActivity(), LoginActivity.class);
				startActivityForResult(intent, LOGIN_REQUEST_CODE);
				return;
			} 
				Intent intent = new Intent(this.getActivity(),
						MessageCenterActivity.class);
				this.getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Creates the fragment without an arguments bundle; all state is loaded later from
	 * UserSession.
	 */
	public static NewPersonViewController newInstance() {
		NewPersonViewController personViewController = new NewPersonViewController();
		return personViewController;
	}

	/**
	 * An inner class, so it reads the session, userDetail and the fragment's methods directly. A
	 * case that needs sign-in starts LoginActivity itself and leaves intent null; other cases fill
	 * intent, which the shared call at the end starts.
	 */
	private class MenuClickListener implements View.OnClickListener {
		private MenuClickListener() {
		}

		@Override
		public void onClick(View view) {
			Intent intent = null;
			int id = view.getId();
			switch (id) {
			// Notices open through Navigator.pushFragment instead of an Intent, so this case
			// returns instead of reaching the shared startActivity.
			case R.id.tv_notice:
				if (com.zalvedex.utils.UserSession.user == null) { //未登陆，转到登陆界面
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else { //转到通知界面
					NoticeActivity noticeActivity = NoticeActivity
							.newInstance(NewPersonViewController.this.getActivity());
					Navigator.pushFragment(NewPersonViewController.this.getActivity(), noticeActivity);
				}
				return;
			case R.id.tv_upload:
				if (com.zalvedex.utils.UserSession.user == null) { // 未登陆，转到登陆界面
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {  //转到上传页
					intent = new Intent(NewPersonViewController.this.getActivity(), ConsumerOrderActivity.class);
				}
				break;

			case R.id.tv_convert:
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {//惠币兑换
					intent = new Intent(NewPersonViewController.this.getActivity(), ConvertActivity_.class);
				}
				break;

			case R.id.tv_address:
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {//收货地址
					intent = new Intent();
					// Passes isForm set to 1 to the address screen.
					intent.putExtra("isForm", 1);
					intent.setClass(NewPersonViewController.this.getActivity(),
							AddressActivity.class);
				}
				break;

			case R.id.personal_service_order_rl: // 售后订单
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this.getActivity(),
							OrderListActivity.class);
					// OrderListActivity receives a type number: 0 for all orders, 1 awaiting
					// delivery, 2 awaiting payment, 3 awaiting receipt, 4 completed, and 5 here
					// for after-sales orders.
					intent.putExtra("type", 5);
				}
				break;

			// Browse history is the one entry here that opens without a sign-in check.
			case R.id.rl_personal_history:
				intent = new Intent(NewPersonViewController.this.getActivity(), BrowseHistoryActivity.class);
				break;

			case R.id.user_persion_my_exclusive_preferential_rl:
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this
							.getActivity(), UserExclusivePreferentialActivity_.class);
				}
				break;

			// Both favourites entries open the same CollectActivity and pick the tab through the
			// select extra, "shops" here and "goods" below.
			case R.id.personal_subtitle_favorite_shops: // 收藏店铺
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this
							.getActivity(), CollectActivity.class);
					intent.putExtra("select", "shops");
				}
				break;

			case R.id.personal_subtitle_favorite_goods: // 收藏商品
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this
							.getActivity(), CollectActivity.class); // 收藏商品
					intent.putExtra("select", "goods");
				}
				break;

			case R.id.main_person_score_count_tv: // 惠币
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this.getActivity(),
							ScoreRecordActivity.class);
				}

				break;

			case R.id.main_person_invite_friends_rl: // 邀请好友
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					// Clears the red unread marker before the invite screen opens.
					inviteUnreadImage.setVisibility(View.GONE);

					intent = new Intent(NewPersonViewController.this.getActivity(),
							UserSendInviteFriendsActivity_.class);
				}
				break;

			// Opens the dialer with the number from getQuan_phone filled in, for example
			// "tel:12345"; ACTION_DIAL does not place the call. Nothing happens when details have
			// not loaded yet.
			case R.id.personal_message_rl: //客服电话
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else if (userDetail != null) {
					startActivity(new Intent("android.intent.action.DIAL",Uri.parse("tel:"
									+ userDetail.getQuan_phone())));
				}
				break;

			case R.id.main_persion_my_balance_tv: // 余额
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this.getActivity(),
							BalanceRecordActivity.class);
				}
				break;

			// Type 2 asks OrderListActivity for orders awaiting payment.
			case R.id.ll_personal_wait_for_obligation:// 待付款
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this
							.getActivity(), OrderListActivity.class);
					intent.putExtra("type", 2); // 待付款
				}
				break;

			case R.id.ll_personal_waitdelivery: // 待发货
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this
							.getActivity(), OrderListActivity.class);
					intent.putExtra("type", 1); // 待发货
				}
				break;

			// Type 3 asks OrderListActivity for orders awaiting receipt.
			case R.id.ll_personal_wait_for_receipt: // 待收货
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this
							.getActivity(), OrderListActivity.class);
					intent.putExtra("type", 3);
				}
				break;

			case R.id.ll_personal_has_been_completed: // 已完成
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this
							.getActivity(), OrderListActivity.class);
					intent.putExtra("type", 4);
				}

				break;

			// Same dial action as the message row, using the same phone number.
			case R.id.ll_personal_customer_service: // 客服
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else if (userDetail != null) {
					startActivity(new Intent("android.intent.action.DIAL",Uri.parse("tel:"
									+ userDetail.getQuan_phone())));
				}
				break;
			// Type 0 asks OrderListActivity for all orders.
			case R.id.personal_real_order_all_rl: // 全部订单
				if (com.zalvedex.utils.UserSession.user == null) {
					Intent loginIntent = new Intent(NewPersonViewController.this
							.getActivity(), LoginActivity.class);
					NewPersonViewController.this.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE);
				} else {
					intent = new Intent(NewPersonViewController.this.getActivity(),
							OrderListActivity.class);
					intent.putExtra("type", 0);
				}
				break;
			default:
				break;
			}

			// intent stays null when a login was started instead or the id matched no case, so no
			// second screen opens.
			if (intent != null)
				NewPersonViewController.this.getActivity().startActivity(intent);
		}
	}

}
