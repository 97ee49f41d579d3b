/*
 * Shows one shop's details and comment list, and turns taps on its panels into actions on that
 * shop. Views and click handlers are bound by the subclass that newInstance creates, and that
 * subclass then calls init. init reads storeId from the arguments, sends the shop detail request
 * and sets up the comment list. Most tap handlers first call isShopLoaded, which accepts the
 * static shopInfo only when its id matches this fragment's storeId, so guarded actions never use a
 * missing shop or another shop's data.
 */
package com.zalvedex.model.shop.restaurant.shopview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.request.RequestFactory;
import com.zalvedex.model.shop.album.ImageGridActivity;
import com.zalvedex.model.shop.comment.ShopEvaluationActivity;
import com.zalvedex.mtools.view.InsideScrollingListView;
import com.zalvedex.mtools.view.ScrollForeverTextView;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewShopItem;
import com.zalvedex.vo.ShopComment;
import com.zalvedex.vo.ShopCommentHttpResult;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.shop_operable_detail)
public class ShopOperableDetailFragment extends BaseFragment {

	DataLoader commentLoader;
	private ZalveDexRequestQueque requestQueue;

	protected int storeId;
	protected ShopCommentHttpResult commentResult;
	protected ArrayList<ShopComment> comments;

	@ViewById(R.id.locat_panel)
	LinearLayout locatPanel;

	@ViewById(R.id.shop_operable_detail_phone_tv)
	TextView phoneText;

	@Click(R.id.shop_operable_detail_phone_tv)
	void onPhoneClick() {
		if (!isShopLoaded()) {
			return;
		}
		// ACTION_DIAL opens the dialer with the number filled in rather than placing the call; a
		// telephone value of 12345 becomes tel:12345.
		startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ shopInfo.getTelephone())));
	}

	@Click(R.id.locat_panel)
	void onLocationClick() {

		// Unlike the other guarded handlers, this one needs only a non-null shopInfo; it does not
		// check the id match that isShopLoaded does.
		if (shopInfo != null) {
			Navigator.showLocation(this.getActivity(), shopInfo.getXpoint(),
					shopInfo.getYpoint(),shopInfo.getName());
		}
	}

	@Click(R.id.shop_operable_detail_shop_menber_iv)
	void onMemberClick() {
		showMemberDialog();
	}

	@Click(R.id.shop_operable_detail_shop_share_iv)
	void onShareClick() {
		showShareDialog();
	}

	@Click(R.id.shop_operable_detail_shop_icon_iv)
	void onAlbumClick() {
		if (!isShopLoaded()) {
			return;
		}
		Intent intent = new Intent(getActivity(), ImageGridActivity.class);

		// The shop name and storeId go into a nested Bundle under the extra key shop, so the album
		// screen must read them through that key. onEvaluateClick differs: it puts them directly
		// into the intent extras.
		Bundle bundle=new Bundle();
		bundle.putString("shopname",shopInfo.getName());
		bundle.putInt("storeId",storeId);
		intent.putExtra("shop",bundle);
		
		startActivity(intent);

	}

	@Click(R.id.eat_shop_right_button) 
	void onCloseClick() {
		getActivity().finish();
	}
	@Click(R.id.write_comment_panel)
	void onEvaluateClick() {
		if (!isShopLoaded()) {
			return;
		}
		 Bundle bundle=new Bundle();
		 bundle.putString("shopname",shopInfo.getName());
		bundle.putInt("storeId",storeId);
		 startActivity( new Intent(getActivity(),ShopEvaluationActivity.class).putExtras(bundle));

	}
	@Click(R.id.shop_operable_detail_food_ll)
	void onDineInClick() {
		if (!isShopLoaded()) {
			return;
		}
		// parseInt cannot fail here, because isShopLoaded has just checked that getId equals
		// String.valueOf(storeId); storeId 42 means id 42, and the parse gives back 42. The last
		// argument is 0 here, 1 for takeaway and 2 for booking.
		Navigator.openOutsales(this.getActivity(),Integer.parseInt(shopInfo.getId()), UserSession.MENU_DINE_IN , 0);
		}
	@Click(R.id.shop_operable_detail_takeaway_ll)
	void onTakeawayClick() {
		if (!isShopLoaded()) {
			return;
		}
			Navigator.openOutsales(this.getActivity(),Integer.parseInt(shopInfo.getId()), UserSession.MENU_TAKEAWAY , 1);
		 
	}

	@Click(R.id.shop_operable_detail_restaurant_ll)
	void onBookClick() {
		if (!isShopLoaded()) {
			return;
		}
			Navigator.openOutsales(this.getActivity(),Integer.parseInt(shopInfo.getId()), UserSession.MENU_BOOK , 2);
		 
	}

	@Click(R.id.shop_operable_detail_notice_close_bt)
	void hideNotice() {
		// GONE removes the notice from layout, so the views below it move up; nothing in this
		// class shows it again.
		volumeMessagePanel.setVisibility(View.GONE);
	}

	@AfterViews
	void init() {
		// The arguments must exist, as newInstance provides them, and without a storeId key the id
		// reads as 0. This runs from onViewChanged after every view field has been bound.
		storeId = getArguments().getInt("storeId");
		requestQueue = new ZalveDexRequestQueque(this.getActivity());
		
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share",RequestType.SOCIAL);

		// The detail request is queued, and its outcome reaches the response and error listeners.
		// Until a matching shopInfo is present, taps guarded by isShopLoaded do nothing.
		loadShopDetail();
		setupViews();

	}

	@Override
	public void onResume() {
		super.onResume();

		// setupViews runs here on every resume as well as from init. Each time the fragment
		// returns to the foreground, the list is rebound and a new comment load starts.
		setupViews();
	}

	private void loadShopDetail() {
		requestQueue.add(RequestFactory.createShopDetailRequest(storeId,
				new ShopDetailResponseListener(this),
				new ShopDetailErrorListener(this)));
	}

	@ViewById(R.id.shop_operable_detail_shop_name_tv)
	TextView shopNameText;

	@ViewById(R.id.shop_operable_detail_address_tv)
	TextView addressText;

	@ViewById(R.id.shop_operable_detail_business_time_tv)
	TextView businessTimeText;

	@ViewById(R.id.shop_operable_detail_promotion_message)
	TextView promotionText;

	@ViewById(R.id.shop_operable_detail_total_comment_tv)
	TextView totalCommentText;

	@ViewById(R.id.shop_operable_detail_input_comment_tv)
	TextView inputCommentText;

	@ViewById(R.id.shop_operable_detail_score_comment_tv)
	TextView scoreText;

	@ViewById(R.id.shop_operable_detail_ratingBar_rb)
	RatingBar ratingBar;

	@ViewById(R.id.loading)
	LinearLayout loadingPanel;

	@ViewById(R.id.tv_no_more)
	TextView noMoreText;

	@ViewById(R.id.eat_shop_title_name_tv)
	TextView titleText;

	@ViewById(R.id.shop_operable_detail_shop_icon_iv)
	ImageView shopIcon;

	@ViewById(R.id.shop_operable_detail_shop_share_iv)
	TextView shareText;

	@ViewById(R.id.shop_operable_detail_shop_menber_iv)
	TextView memberText;

	@ViewById(R.id.shop_operable_detail_show_restaurant_text_tv)
	TextView restaurantText;

	@ViewById(R.id.shop_operable_detail_show_restaurant_image_iv)
	ImageView restaurantImage;

	@ViewById(R.id.shop_operable_detail_Take_away_image)
	ImageView takeawayImage;

	@ViewById(R.id.shop_operable_detail_Take_away_text)
	TextView takeawayText;

	@ViewById(R.id.shop_operable_detail_food_image_iv)
	ImageView foodImage;

	@ViewById(R.id.shop_operable_detail_food_text)
	TextView foodText;


	@ViewById(R.id.write_comment_panel)
	RelativeLayout writeCommentPanel;

	@ViewById(R.id.shop_operable_detail_restaurant_ll)
	LinearLayout restaurantPanel;

	@ViewById(R.id.shop_operable_detail_food_ll)
	LinearLayout foodPanel;

	@ViewById(R.id.shop_operable_detail_takeaway_ll)
	LinearLayout takeawayPanel;

	@ViewById(R.id.shop_operable_detail_comment_lv)
	InsideScrollingListView commentListView;
	@ViewById(R.id.loadingmore_bt)
	Button loadMoreButton;

	@ViewById(R.id.eat_shop_right_button)
	Button closeButton;


	/**
	 * 美食详情页广告栏提示信息
	 */
	@ViewById(R.id.shop_operable_detail_message_tv)
	ScrollForeverTextView messageText;

	@ViewById(R.id.order_list_volumn_message_rl)
	RelativeLayout volumeMessagePanel;

	@ViewById(R.id.shop_operable_detail_notice_close_bt)
	Button noticeCloseButton;
	/**
	 * 评论列表适配器
	 */
	@Bean
	ShopCommentAdapter commentAdapter;

	protected ArrayList<ShopComment> commentList;

	/**
	 * Binds commentList to the list view only when both the list and the adapter exist; with a
	 * null list the list view keeps whatever adapter it had. Each call builds a new DataLoader
	 * that replaces the previous one and starts its load, and the load-more listener is replaced
	 * the same way.
	 */
	private void setupViews() {
		if (commentList != null) {
			if (commentAdapter != null) {
				commentAdapter.setComments(commentList);
				commentListView.setAdapter(commentAdapter);

			}
		}

		commentLoader = new DataLoader();
		commentLoader.setDataLoadListener(new LocationLoadListener(this));

		commentLoader.load();

		loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
	}


	private void showMemberDialog() {
		new ApiRequest(new MemberInfoCallback(this)).execute();
	}

	UMSocialService shareService = null;

	public void showShareDialog() {
		new ApiRequest(new ShareInfoCallback(this)).execute();
	}

	/**
	 * Instantiates the subclass ShopOperableDetailFragment_ because only it binds the views and
	 * calls init. A plain instance would leave every view field null and never start loading.
	 */
	public static ShopOperableDetailFragment newInstance(Context ctx, int storeId) {
		ShopOperableDetailFragment fragment = new ShopOperableDetailFragment_();
		Bundle bundle = new Bundle();
		bundle.putInt("storeId", storeId);
		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * Static, so one value is shared by every instance of this fragment and outlives any single
	 * one. It can therefore hold data for a different shop than this storeId.
	 */
	static NewShopItem shopInfo;

	/**
	 * True only when shopInfo is set and its id string equals storeId as text: storeId 42 matches
	 * id 42, but not 042 or a null id.
	 */
	private boolean isShopLoaded() {
		return shopInfo != null && String.valueOf(storeId).equals(shopInfo.getId());
	}

}
