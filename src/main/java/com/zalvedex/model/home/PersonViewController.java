/*
 * Builds and drives the signed-in user's profile screen: it inflates one layout, caches its views,
 * and routes every tap either to this fragment's own onClick or to NavigationClickListener. On
 * each onStart and onResume, PrefsUtils.isLoggedIn decides between three paths: blank logged-out
 * placeholders, an ApiRequest fetch through UserDetailCallback, or rendering the cached
 * userDetail. Navigation is gated separately on UserSession.user. When that is null, LoginActivity
 * is started for result under REQUEST_LOGIN, and a RESULT_OK answer triggers loadUserDetail again.
 * The view fields are only valid after onCreateView has run createContentView and bindListeners in
 * that order.
 */
package com.zalvedex.model.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.CollectActivity;
import com.zalvedex.ac.NoticeActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.order.list.OrderListActivity;
import com.zalvedex.model.setting.SettingsActivity;
import com.zalvedex.model.user.address.AddressActivity;
import com.zalvedex.model.user.browsehistory.BrowseHistoryActivity;
import com.zalvedex.model.user.convert.ConsumerOrderActivity;
import com.zalvedex.model.user.convert.ConvertActivity_;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.model.user.message.MessageCenterActivity;
import com.zalvedex.model.user.scorerecord.ScoreRecordActivity;
import com.zalvedex.mtools.view.PullToRefreshView;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.UserDetail;

public class PersonViewController extends BaseFragment implements View.OnClickListener {		
	protected static final int DEFAULT_TYPE = 0;
	/**
	 * Request code shared by every login launch in this fragment; onActivityResult matches on it
	 * to know the login screen came from here.
	 */
	private static final int REQUEST_LOGIN = 0x1001;

	/**
	 * The inflated content root; createContentView builds it and onCreateView returns it.
	 */
	public LinearLayout rootView;

	private Button settingsButton;
	private LayoutInflater inflater;

	PullToRefreshView refreshView;

	private LinearLayout favoriteGoodsLayout;
	private LinearLayout favoriteShopsLayout;
	private LinearLayout scoreListLayout;

	private ImageView headImage;
	private TextView nameText;
	private TextView favoriteGoodsCountText;
	private TextView favoriteShopsCountText;
	private TextView integrateCountText;
	private TextView cartCountText;
	private TextView waitPayCountText;
	private TextView waitReceiptText;
	private TextView completedText;

	private TextView addressText;
	private TextView convertText;
	private TextView uploadText;
	private TextView noticeText;
	private TextView messageText;
	
	private RelativeLayout waitDeliveryLayout;
	private RelativeLayout waitPayLayout;
	private RelativeLayout waitReceiptLayout;
	private RelativeLayout completedLayout;
	private RelativeLayout historyLayout;
	private RelativeLayout serviceOrderLayout;

	/**
	 * Package-visible and not assigned in this class; while it stays null, a logged-in onStart or
	 * onResume calls loadUserDetail instead of showUserInfo.
	 */
	UserDetail userDetail;
	
	private LinearLayout headerInfoLayout;
	private LinearLayout headerLoginLayout;
	private Button loginButton;

	/**
	 * Precondition: userDetail is non-null and the views exist, since every line dereferences
	 * them. Counts go through String.valueOf, so a count of 3 shows as "3". The header is switched
	 * from the login prompt to the info block.
	 */
	public void showUserInfo() {
		ImageLoader.displayImage(userDetail.getMiddle_avatar(), headImage, getActivity());

		nameText.setText(userDetail.getUser_name());
		favoriteGoodsCountText.setText(String.valueOf(userDetail.getCollect_goods_count()));
		favoriteShopsCountText.setText(String.valueOf(userDetail.getCollect_shop_count()));
		integrateCountText.setText(String.valueOf(userDetail.getScore()));
		// The view named for the cart shows the order_delivery count, matching the wait-delivery
		// row bound in createContentView.
		cartCountText.setText(String.valueOf(userDetail.getOrder_delivery()));
		waitPayCountText.setText(String.valueOf(userDetail.getOrder_pay()));
		waitReceiptText.setText(String.valueOf(userDetail.getOrder_receipt()));
		completedText.setText(String.valueOf(userDetail.getOrder_over()));

		headerInfoLayout.setVisibility(View.VISIBLE);
		headerLoginLayout.setVisibility(View.GONE);
	}

	/**
	 * Resets every counter to "0" and the name to a single space, and swaps the header back to the
	 * login prompt. The avatar's background is cleared, not its image source.
	 */
	public void showLoggedOutState() {
		headImage.setBackgroundDrawable(null);
		nameText.setText(" ");
		favoriteGoodsCountText.setText("0");
		favoriteShopsCountText.setText("0");
		integrateCountText.setText("0");
		cartCountText.setText("0");
		waitPayCountText.setText("0");
		waitReceiptText.setText("0");
		completedText.setText("0");

		headerInfoLayout.setVisibility(View.GONE);
		headerLoginLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Asynchronous: nothing is rendered here, and the callback receives this fragment to act on
	 * once the request finishes. It is called from onStart, onResume and a successful login
	 * result.
	 */
	public void loadUserDetail() {
		UserDetailCallback callback = new UserDetailCallback(this);
		new ApiRequest(callback).execute();
	}

	@Override
	public void onRefresh() {		
		super.onRefresh();
	}
	
	/**
	 * Same three-way branch as onResume, which runs right after onStart. A logged-in start with no
	 * cached detail can therefore call loadUserDetail from both, unless the first request has
	 * already filled userDetail.
	 */
	@Override
	public void onStart() {
		super.onStart();

		PrefsUtils cookie = new PrefsUtils(getActivity());
		//判断用户是否登录
		if (!cookie.isLoggedIn()) {
			showLoggedOutState();
		} else if (userDetail == null) {
			loadUserDetail();
		} else {
			showUserInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Guards against a detached fragment, where getActivity returns null and PrefsUtils could
		// not be built.
		if (getActivity() != null) {
			// 判断用户是否登录
			PrefsUtils cookie = new PrefsUtils(getActivity());
			if (!cookie.isLoggedIn()) {
				showLoggedOutState();
			} else if (userDetail == null) {
				loadUserDetail();
			} else {
				showUserInfo();
			} 
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Logger.debug("BaseFragmentActivity", "onActivityResult");
		// Only a successful login started from this fragment refreshes the details here; a
		// cancelled login leaves the screen to the onResume check.
		if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
        	loadUserDetail();
        }
	}

	/**
	 * The Context argument is ignored.
	 */
	public PersonViewController(Context context) {
	}

	/**
	 * Android recreates fragments through a public no-argument constructor, and newInstance uses
	 * this one too.
	 */
	public PersonViewController() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Stored first because createContentView inflates through this field rather than through a
		// parameter.
		this.inflater = inflater;
		rootView = createContentView();

		// Must follow createContentView, since it dereferences every view that method looked up.
		this.bindListeners();
		return this.rootView;
	}

	public LinearLayout createContentView() {
		// Inflated with no parent, so layout parameters declared on the XML root are not applied.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.main_personal, null);

		settingsButton = (Button) layout.findViewById(R.id.bt_settings);

		refreshView = (PullToRefreshView) layout.findViewById(R.id.pullToRefreshView);
		// Only the pull-down header refresh is active; its listener is attached in bindListeners.
		refreshView.setPullLoadEnabled(false);

		headImage = (ImageView) layout.findViewById(R.id.iv_head);
		nameText = (TextView) layout.findViewById(R.id.tv_name);
		favoriteGoodsCountText = (TextView) layout.findViewById(R.id.tv_favorite_goods_count);
		favoriteShopsCountText = (TextView) layout.findViewById(R.id.tv_favorite_shops_count);
		integrateCountText = (TextView) layout.findViewById(R.id.tv_integrate_count);

		cartCountText = (TextView) layout.findViewById(R.id.tv_cart_count);
		waitPayCountText = (TextView) layout.findViewById(R.id.tv_wait_for_obligation_count);
		waitReceiptText = (TextView) layout.findViewById(R.id.tv_wait_for_receipt);
		completedText = (TextView) layout.findViewById(R.id.tv_has_been_completed);

		addressText = (TextView) layout.findViewById(R.id.tv_address);
		convertText = (TextView) layout.findViewById(R.id.tv_convert);
		uploadText = (TextView) layout.findViewById(R.id.tv_upload);
		noticeText = (TextView) layout.findViewById(R.id.tv_notice);
		messageText = (TextView) layout.findViewById(R.id.tv_message);
		
		headerInfoLayout = (LinearLayout) layout.findViewById(R.id.person_header_info);
		headerLoginLayout = (LinearLayout) layout.findViewById(R.id.person_header_login);

		loginButton = (Button) layout.findViewById(R.id.bt_ok_loging);
		
		favoriteGoodsLayout = (LinearLayout) layout.findViewById(R.id.personal_subtitle_favorite_goods);
		favoriteShopsLayout = (LinearLayout) layout.findViewById(R.id.personal_subtitle_favorite_shops);
		scoreListLayout = (LinearLayout) layout.findViewById(R.id.personal_score_list);

		waitDeliveryLayout = (RelativeLayout) layout.findViewById(R.id.rl_personal_waitdelivery);
		historyLayout = (RelativeLayout) layout.findViewById(R.id.rl_personal_history);
		waitPayLayout = (RelativeLayout) layout.findViewById(R.id.rl_personal_wait_for_obligation);
		waitReceiptLayout = (RelativeLayout) layout.findViewById(R.id.rl_personal_wait_for_receipt);
		completedLayout = (RelativeLayout) layout.findViewById(R.id.rl_personal_has_been_completed);
		serviceOrderLayout = (RelativeLayout) layout.findViewById(R.id.personal_service_order_rl);
		
		return layout;
	}

	private void bindListeners() {
		// Only the settings button goes to this fragment's own onClick. Every other tappable view
		// gets a NavigationClickListener, which keeps no state and dispatches on the view id.
		settingsButton.setOnClickListener(this);

		waitDeliveryLayout.setOnClickListener(new NavigationClickListener());
		waitPayLayout.setOnClickListener(new NavigationClickListener());
		waitReceiptLayout.setOnClickListener(new NavigationClickListener());
		completedLayout.setOnClickListener(new NavigationClickListener());
		serviceOrderLayout.setOnClickListener(new NavigationClickListener());
		
		addressText.setOnClickListener(new NavigationClickListener());
		convertText.setOnClickListener(new NavigationClickListener());
		uploadText.setOnClickListener(new NavigationClickListener());
		noticeText.setOnClickListener(new NavigationClickListener());
		
		historyLayout.setOnClickListener(new NavigationClickListener());
		messageText.setOnClickListener(new NavigationClickListener());
		
		// Handed this fragment so its listener can act on it.
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		
		//添加收藏商品点击事件
		favoriteGoodsLayout.setOnClickListener(new NavigationClickListener());
		//添加收藏店铺点击事件
		favoriteShopsLayout.setOnClickListener(new NavigationClickListener());
		//添加消费记录点击事件
		scoreListLayout.setOnClickListener(new NavigationClickListener());

		refreshView.setOnHeaderRefreshListener(new RefreshListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_settings:
			// Settings requires the in-memory UserSession.user, while the header state shown in
			// onStart and onResume comes from PrefsUtils.isLoggedIn.
			if(UserSession.user==null){
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				// Started through this fragment, so the result is delivered to this fragment's
				// onActivityResult.
				startActivityForResult(intent, REQUEST_LOGIN);
			}else{
				// Plain start with no result expected, launched through the host activity.
				getActivity().startActivity(new Intent(getActivity(), SettingsActivity.class));
			}
			break;
		}
	}

	public static PersonViewController newInstance() {
		PersonViewController fragment = new PersonViewController();
		return fragment;
	}

	/**
	 * Inner class, so getActivity and startActivityForResult act on the enclosing fragment. For
	 * gated entries, a missing session starts LoginActivity under REQUEST_LOGIN and returns
	 * without navigating. Otherwise an intent is built and started once after the switch.
	 */
	private class NavigationClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			Intent intent = null;
			switch (view.getId()) {			
				case R.id.rl_personal_waitdelivery: {	//待发货
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), OrderListActivity.class);
					// The "type" extra picks the order list: 1 awaiting delivery, 2 awaiting
					// payment, 3 awaiting receipt, 4 completed and 5 service bookings.
					intent.putExtra("type", 1);
					break;
				}
				case R.id.rl_personal_wait_for_obligation: {	//待付款
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), OrderListActivity.class);
					intent.putExtra("type", 2);
					break;
				}
				case R.id.rl_personal_wait_for_receipt: {		//待收货		
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), OrderListActivity.class);
					intent.putExtra("type", 3);
					break;
				}
				case R.id.rl_personal_has_been_completed: {		//已完成
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), OrderListActivity.class);
					intent.putExtra("type", 4);
					break;
				}
				case R.id.personal_service_order_rl: {		//服务预约			
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), OrderListActivity.class);
					intent.putExtra("type", 5);//类型5~请求服务预约列表
					break;
				}
				case R.id.rl_personal_history: {			//浏览历史
					// Browse history is the one entry reachable without a session.
					intent = new Intent(getActivity(), BrowseHistoryActivity.class);					
					break;
				}
				case R.id.tv_address: {			//收货地址
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), AddressActivity.class);
					break;
				}
				case R.id.tv_convert: {			//服务兑换
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), ConvertActivity_.class);										
					break;
				}
				case R.id.tv_upload: {			//生活缴费
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), ConsumerOrderActivity.class);					
					break;
				}
				case R.id.tv_message: {			//消息中心
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), MessageCenterActivity.class);					
					break;
				}
				case R.id.tv_notice: {
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					// Shown by pushing a fragment through Navigator instead of starting an
					// activity, so intent stays null and the start below is skipped.
					NoticeActivity notice = NoticeActivity.newInstance(getActivity());
					Navigator.pushFragment(getActivity(), notice);
					break;
				}
				case R.id.personal_subtitle_favorite_goods: {			//收藏的商品
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), CollectActivity.class);	
					// Both favorite rows open the same CollectActivity and differ only in the
					// "select" extra, "goods" or "shops".
					intent.putExtra("select", "goods");
					break;
				}
				case R.id.personal_subtitle_favorite_shops: {			//收藏的店铺
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), CollectActivity.class);	
					intent.putExtra("select", "shops");
					break;
				}
				case R.id.personal_score_list: {			//消费记录
					if(UserSession.user==null){
						Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
						startActivityForResult(loginIntent, REQUEST_LOGIN);
						return;
					}
					intent = new Intent(getActivity(), ScoreRecordActivity.class);					
					break;
				}
			}
			// Null for the notice entry and for any unmatched id, which then does nothing.
			if (intent != null) {
				getActivity().startActivity(intent);
			}
		}
	}
	
}
