/*
 * Drives the sign-in page. Once the view fields are bound, initAfterViews builds the request
 * queue, dialog and share service, sizes the three prize tiles and requests the sign-in info.
 * Click handlers send a user with no session to the login screen; otherwise they open invites, the
 * find-home index, profile editing, goods detail, the points record or the point-explanation web
 * page. Network results come back through listener objects that are each given this fragment. The
 * shared signInInfo field is only read here, and the handlers that need it do nothing while it is
 * null.
 */
package com.zalvedex.model.home.recreation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.FindHomeApi;
import com.zalvedex.api.SignInApi;
import com.zalvedex.model.find.home.home.FindHomeActivity_;
import com.zalvedex.model.find.home.index.FindHomeIndexActivity;
import com.zalvedex.model.find.home.user.UserInfoEditActivity_;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.model.user.sendinvite.UserSendInviteFriendsActivity_;
import com.zalvedex.model.webview.GeneralWebViewActivity;
import com.zalvedex.mtools.view.ZalveDexDialog;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.mtools.view.SwitchButton;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.LoginChecker;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewUserSiginInItem;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.home_recreation_sigin_in)
public class HomeSiginInFragment extends BaseFragment {

	// 创建 Fragment 实例
	public static HomeSiginInFragment newInstance() {
		// Returns the generated subclass, because only that class binds the view fields, wires the
		// clicks and calls initAfterViews; a plain instance would leave every view null.
		return new HomeSiginInFragment_();
	}

	ZalveDexRequestQueque requestQueue;
	/**
	 * Read by openPointExplain and the goods handlers; while it is null those handlers return
	 * without doing anything.
	 */
	NewUserSiginInItem signInInfo;
	ZalveDexDialog dialog;
	/**
	 * Assigned only in enterChannel, at the moment a channel request is started.
	 */
	ProgressDialog progressDialog;

	/**
	 * Screen width minus 60, set in setupViews; each prize tile is one third of it.
	 */
	int contentWidth;

	@ViewById
	Button backButton;
	@ViewById
	Button checkButton;
	@ViewById
	TextView checkNumText;
	@ViewById
	TextView userPointText;
	@ViewById
	TextView promptText;
	@ViewById
	TextView checkDataText;

	@ViewById
	TextView continuousNumText;

	@ViewById
	SwitchButton remindSwitch;
	@ViewById
	NoScrollGridView calendarGrid;

	@ViewById
	ImageView firstGoodsImage;
	@ViewById
	ImageView secondGoodsImage;
	@ViewById
	ImageView thirdGoodsImage;

	@ViewById
	LinearLayout loadingLayout;
	@ViewById
	LinearLayout firstGoodsLayout;
	@ViewById
	LinearLayout secondGoodsLayout;
	@ViewById
	LinearLayout thirdGoodsLayout;
	@ViewById
	RelativeLayout scoreExplainLayout;

	@ViewById
	RelativeLayout inviteLayout;
	@ViewById
	TextView inviteText;
	@ViewById
	RelativeLayout findLayout;
	@ViewById
	TextView findText;
	@ViewById
	RelativeLayout infoLayout;
	@ViewById
	TextView infoText;
	@ViewById
	RelativeLayout publishLayout;
	@ViewById
	TextView publishText;
	@ViewById
	RelativeLayout praiseLayout;
	@ViewById
	TextView praiseText;
	@ViewById
	RelativeLayout followLayout;
	@ViewById
	TextView followText;
	@ViewById
	RelativeLayout commentLayout;
	@ViewById
	TextView commentText;

	@ViewById
	ImageView inviteLineImage;
	@ViewById
	ImageView findLineImage;
	@ViewById
	ImageView infoLineImage;
	@ViewById
	ImageView publishLineImage;
	@ViewById
	ImageView praiseLineImage;
	@ViewById
	ImageView commentLineImage;

	@org.androidannotations.annotations.Bean
	com.zalvedex.mtools.view.calendarview.CalendarView calendarView;

	/**
	 * Replaced in initAfterViews by the share service obtained from UMServiceFactory.
	 */
	UMSocialService socialService = null;

	/**
	 * Order matters: the queue must exist before loadSignInData adds to it, and setupViews
	 * dereferences bound views, so this must run only after binding.
	 */
	@AfterViews
	void initAfterViews() {

		requestQueue = new ZalveDexRequestQueque(getActivity());
		dialog = new ZalveDexDialog(getActivity());
		// 初始化分享组件
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
		setupViews();

		loadSignInData();

	}

	@org.androidannotations.annotations.Click
	void closePage() {
		getActivity().finish();
	}

	@org.androidannotations.annotations.Click
	void openPointExplain() {
		// No explanation URL exists until the sign-in info has been stored.
		if (this.signInInfo == null) {
			return;
		}
		Bundle bds = new Bundle();
		bds.putString("url", this.signInInfo.getPointExplainUrl());
		bds.putString("name", "新版示例商城签到 超多奖品");
		Intent intent = new Intent(getActivity(), GeneralWebViewActivity.class);
		intent.putExtra("bundle", bds);
		startActivity(intent);
	}

	@org.androidannotations.annotations.Click
	void openInvite() {
		// With no user in the session, the login screen opens instead of the invite page.
		if (UserSession.user == null) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		} else {
			startActivity(new Intent(getActivity(),
					UserSendInviteFriendsActivity_.class));
		}

	}

	@org.androidannotations.annotations.Click
	void openFindHome() {
		if (UserSession.user == null) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
		} else {
			startActivity(new Intent(getActivity(), FindHomeIndexActivity.class));
		}
	}

	@org.androidannotations.annotations.Click
	void openUserInfoEdit() {
		startActivity(new Intent(getActivity(), UserInfoEditActivity_.class));
	}

	/**
	 * Opening a channel, publishing, praising and commenting all share the same enterChannel path.
	 */
	@org.androidannotations.annotations.Click
	void openChannel() {
		enterChannel();
	}

	@org.androidannotations.annotations.Click
	void openPublish() {
		enterChannel();
	}

	@org.androidannotations.annotations.Click
	void openPraise() {
		enterChannel();
	}

	@org.androidannotations.annotations.Click
	void openComment() {
		enterChannel();
	}

	@org.androidannotations.annotations.Click
	void openFirstGoods() {
		// Integer.parseInt below throws NumberFormatException if the stored id is not numeric.
		if (!hasPointGoods(0)) {
			return;
		}
		Navigator.openGoodsDetail(getActivity(), Integer
				.parseInt(this.signInInfo.getPointGoods().get(0).getId()));
	}

	@org.androidannotations.annotations.Click
	void openSecondGoods() {
		if (!hasPointGoods(1)) {
			return;
		}
		Navigator.openGoodsDetail(getActivity(), Integer
				.parseInt(this.signInInfo.getPointGoods().get(1).getId()));
	}

	@org.androidannotations.annotations.Click
	void openThirdGoods() {
		if (!hasPointGoods(2)) {
			return;
		}
		Navigator.openGoodsDetail(getActivity(), Integer
				.parseInt(this.signInInfo.getPointGoods().get(2).getId()));
	}

	/**
	 * Guards against null info, a null list and a short list. With two goods, hasPointGoods(2)
	 * tests 2 > 2, which is false, so openThirdGoods does nothing.
	 */
	private boolean hasPointGoods(int index) {
		return this.signInInfo != null && this.signInInfo.getPointGoods() != null
				&& this.signInInfo.getPointGoods().size() > index;
	}

	@org.androidannotations.annotations.Click
	void openSignInRecord() {
		Navigator.openUserPoints(getActivity());
	}

	@org.androidannotations.annotations.Click
	void onSignInClicked() {
		// Uses LoginChecker, while the other handlers test UserSession.user.
		if (!LoginChecker.isLoggedIn(getActivity())) {
			showToast("您还没有登陆.");
			Navigator.openLogin(getActivity());
		} else {
			signIn();
		}
	}

	private void setupViews() {

		calendarGrid.setFocusable(false);

		// 三个奖品格子按可用宽度等分
		contentWidth = ImageUtils.getScreenWidth(getActivity()) - 60;

		// Integer division drops the remainder. On a 720-pixel screen contentWidth is 660 and each
		// tile is 220 by 220, with a 10-pixel margin on every side. All three tiles share one
		// params object.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentWidth / 3,
				contentWidth / 3);
		params.setMargins(10, 10, 10, 10);
		firstGoodsLayout.setLayoutParams(params);
		secondGoodsLayout.setLayoutParams(params);
		thirdGoodsLayout.setLayoutParams(params);

		// The toggle listener is given this fragment, so its callbacks can reach the page.
		remindSwitch.setOnCheckedChangeListener(new RemindToggleListener(this));
	}

	final void loadSignInData() {

		// The loading view is shown before the request is queued. Nothing in this method hides it.
		loadingLayout.setVisibility(View.VISIBLE);

		// The request runs on requestQueue; success and failure go to separate listeners, each
		// holding this fragment.
		requestQueue.add(SignInApi.getSignInInfo(new SignInLoadSuccessListener(this),
				new SignInLoadErrorListener(this)));
	}

	private void signIn() {
		// Unlike loadSignInData, this does not show the loading view before queuing.
		requestQueue.add(SignInApi.signIn(new SignInSuccessListener(this),
				new SignInErrorListener(this)));
	}

	/**
	 * Runs through ApiRequest.execute with a RecordLoadListener, not through requestQueue.
	 */
	public void refreshSignInStatus() {
		ApiRequest request = new ApiRequest(new RecordLoadListener(this));
		request.execute();
	}

	private void enterChannel() {

		// With no session user, the login screen opens and no request is made.
		if (UserSession.user == null) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		}

		PrefsUtils prefsUtils = new PrefsUtils(getActivity());

		// If a head portrait is stored for this uid, the channel opens at once with no request.
		if (prefsUtils.getHeadPortrait(UserSession.user.getUid()).length() > 0) {
			startActivity(new Intent(getActivity(), FindHomeActivity_.class));
		} else {
			// The last two arguments make the dialog indeterminate and cancelable, so the back key
			// can dismiss it while the request is still pending.
			progressDialog = ProgressDialog.show(getActivity(), "提示",
					"正在进入频道...", true, true);

			// Requests channel info, passing null for both leading arguments, before the channel
			// can be entered.
			requestQueue.add(FindHomeApi.getChannelInfo(null, null,
					new ChannelSuccessListener(this),
					new ChannelErrorListener(this)));

		}

	}

}
