/*
 * Draws one row of a personal discovery list. Row 0 is the owner's header: avatar, user name and
 * the praise, fans and follow counts. Every other row is a single post with its date, time, first
 * image and text. Header taps start the praise, fans, follow and profile-edit screens for
 * UserSession.user. A tap on todayPublishIcon shows a SheetDialog that passes the album or camera
 * choice to the PhotoPicker set through setListener. FindForPersonItemView_ fills the widget
 * fields after inflation, so bindData and the handlers need a view built that way.
 */
package com.zalvedex.model.find.home.zone;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;
import com.zalvedex.model.find.home.fansorattention.FindForAttentionActivity;
import com.zalvedex.model.find.home.fansorattention.FindForFansActivity;
import com.zalvedex.model.find.home.mypraise.FindMyPraiseActivity;
import com.zalvedex.model.find.home.user.UserInfoEditActivity_;
import com.zalvedex.mtools.view.SheetDialog;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindPersionZoneItem;
import com.zalvedex.vo.FindPersionZoneItemContent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description:个人的发现首页的view
 */
@EViewGroup(R.layout.find_home_for_person_item)
public class FindForPersonItemView extends LinearLayout {

	/**
	 * Only one group is visible after bindData: the header with the today section, or the post
	 * section.
	 */
	@ViewById
	LinearLayout firstLayout,contentListLayout,todayLayout;

	@ViewById
	ImageView iconImage,publishIcon,todayPublishIcon;

	@ViewById
	TextView userName,goodNum,fansNum,attentionNum,gotoGoodText,gotoFansText,gotoAttentionText,publishDate,publishTime,publishContent;


	/**
	 * This gets the user's photo choice. While it is null, a choice only dismisses the sheet.
	 */
	PhotoPicker listener;
	Context context;

	/**
	 * The sheet is built once per view and reconfigured on each tap of todayPublishIcon.
	 */
	SheetDialog sheetDialog;

	public FindForPersonItemView(Context context) {
		super(context);
		this.context = context;
		sheetDialog = new SheetDialog(context);
	}
	public void setListener(PhotoPicker listener){
		this.listener=listener;
	}
	/*
	 * 打开赞界面
	 */
	@Click
	void gotoGoodText() {
		// The praise screen is sent type "4" and friendId, which holds the signed-in user's id as
		// read when tapped.
		Intent intent=new Intent();
		intent.putExtra("type", "4");
		intent.putExtra("friendId", UserSession.user.getUserId());
		intent.setClass(context, FindMyPraiseActivity.class);
		context.startActivity(intent);
	}
	/*
	 * 打开粉丝列表
	 */
	@Click
	void gotoFansText() {
		Intent intent=new Intent();
		// The fans screen and the follow screen get the same extra: "userId" set to the signed-in
		// user's id.
		intent.putExtra("userId", UserSession.user.getUserId());
		intent.setClass(context, FindForFansActivity.class);
		context.startActivity(intent);
	}
	/*
	 * 打开关注列表
	 */
	@Click
	void gotoAttentionText() {
		Intent intent=new Intent();
		intent.putExtra("userId", UserSession.user.getUserId());
		intent.setClass(context, FindForAttentionActivity.class);
		context.startActivity(intent);
	}
	/*
	 * 打开用户信息编辑界面
	 */
	@Click
	void iconImage() {
		context.startActivity(new Intent(context, UserInfoEditActivity_.class));
	}
	@Click
	void todayPublishIcon() {
		// Texts and listeners are reset before each show, so the sheet uses whatever listener is
		// set at that moment.
		sheetDialog.setOpenPhonesText("相册选取");
		sheetDialog.setOpenCameraText("拍照上传");
		sheetDialog.setCancelText("取消");
		
		sheetDialog.setOpenPhonesListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing comes first, so the sheet goes away even with no listener.
				sheetDialog.dismiss();
				if(listener != null){
					listener.pickPhotoFromAlbum();
				}
			}
		});
		sheetDialog.setOpenCameraListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sheetDialog.dismiss();
				if(listener != null){
					listener.takePhoto();
				}
			}
		});
		sheetDialog.setCancelListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sheetDialog.dismiss();
			}
		});
		sheetDialog.show();
		
	}
	/**
	 * Position 0 fills the header from owner and ignores post; other positions fill the post row
	 * from post and ignore owner.
	 */
	public void bindData(final FindPersionZoneItemContent post,final FindPersionZoneItem owner,final int position){
		Logger.log("test", "position===:"+position);
		if(position==0){////第一个是发现主界面信息
			firstLayout.setVisibility(View.VISIBLE);
			todayLayout.setVisibility(View.VISIBLE);
			contentListLayout.setVisibility(View.GONE);
			// The header avatar is requested through a 100 by 100 sized URL.
			ImageLoader.displayImage(
					ImageUtils.getSizedImageUrl(context, owner.getImgUrl(),100,100),iconImage,
					context);
			userName.setText(owner.getUserName());
			goodNum.setText(owner.getLinkNum());
			fansNum.setText(owner.getFansNum());
			attentionNum.setText(owner.getWatchNum());
		}else{//发现里面的内容列表
			// With the header and today sections gone, only the post remains visible.
			firstLayout.setVisibility(View.GONE);
			todayLayout.setVisibility(View.GONE);
			contentListLayout.setVisibility(View.VISIBLE);
			publishDate.setText(post.getTimeUp());
			publishTime.setText(post.getTimeDown());
			// Only the first image is used; an empty list clears publishIcon.
			if(post.getContentImg().size()!=0){//图片
				ImageLoader.displayImage(
						ImageUtils.getSizedImageUrl(context, post.getContentImg().get(0).getImgUrl(),100,100),publishIcon,
						context);
			}else{
				publishIcon.setImageDrawable(null);
			}
			publishContent.setText(post.getContent());
		}
		
		// This is reassigned on each bind, so the click follows the latest post, including at
		// position 0 where the layout is hidden.
		contentListLayout.setOnClickListener(new ContentClickListener(this, post));
	}
}
