/*
 * Draws one row of a personal discovery list. Row 0 shows the owner's header: avatar, sex icon,
 * constellation and the praise, fans and follow counts. Any other row shows one post's date, time,
 * first image and text. Taps on the header open the praise, fans, follow and profile-edit screens
 * for the user in UserSession.user. A tap on the publish icon opens a SheetDialog whose album and
 * camera choices go to the PhotoPicker given to setListener. The widget fields are filled by
 * FindForPersonInfoItemView_ after inflation, so bindData and the handlers work only on a view
 * built that way.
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
@EViewGroup(R.layout.find_home_for_person_info_item)
public class FindForPersonInfoItemView extends LinearLayout {
	
	/**
	 * bindData toggles these three sections so that a row shows either the header with the today
	 * section, or the post section alone.
	 */
	@ViewById
	LinearLayout firstLayout,contentListLayout,todayLayout;
	
	@ViewById
	ImageView iconImage,sexIcon,publishIcon;
	
	@ViewById
	TextView goodNum,fansNum,attentionNum,gotoGoodText,gotoFansText,gotoAttentionText,publishDate,publishTime,publishContent,constellation;
	
	
	/**
	 * This receives the album or camera choice. While it is null, those choices only close the
	 * dialog.
	 */
	PhotoPicker listener;
	/**
	 * The constructor's context, used to load images and to start every screen opened from this
	 * view.
	 */
	Context context;
	/**
	 * One dialog is made per view and reused, and its texts and listeners are set again on each
	 * tap.
	 */
	SheetDialog sheetDialog;

	public FindForPersonInfoItemView(Context context) {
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
		// The praise screen gets type "4" and the signed-in user's id as friendId. The id is read
		// from UserSession.user at tap time, not at bind time.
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
		// The fans screen and the follow screen both take the signed-in user's id under the key
		// "userId".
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
		// Labels and listeners are applied again before every show, so the choices always call the
		// current listener field.
		sheetDialog.setOpenPhonesText("相册选取");
		sheetDialog.setOpenCameraText("拍照上传");
		sheetDialog.setCancelText("取消");
		
		sheetDialog.setOpenPhonesListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the hand-off, so it closes whether or not a
				// listener is set.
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
	 * Position 0 shows the profile header and reads only owner; any other position shows post and
	 * reads only that.
	 */
	public void bindData(final FindPersionZoneItemContent post,final FindPersionZoneItem owner,final int position){
		Logger.log("test", "position===:"+position);
		if(position==0){////第一个是发现主界面信息
			firstLayout.setVisibility(View.VISIBLE);
			todayLayout.setVisibility(View.VISIBLE);
			contentListLayout.setVisibility(View.GONE);
			// The avatar URL is sized to 100 by 100 through ImageUtils before it is loaded.
			ImageLoader.displayImage(
					ImageUtils.getSizedImageUrl(context, owner.getImgUrl(),100,100),iconImage,
					context);
			// Codes 1, 2 and 3 pick the man, woman and secret icons. Any other number leaves the
			// icon from the previous bind, and a non-numeric or null string makes parseInt throw.
			switch (Integer.parseInt(owner.getSex())) {
			case 1:
				sexIcon.setBackgroundResource(R.drawable.find_sex_icon_man);
				break;
			case 2:
				sexIcon.setBackgroundResource(R.drawable.find_sex_icon_woman);
				break;
			case 3:
				sexIcon.setBackgroundResource(R.drawable.find_sex_icon_secret);
				break;

			default:
				break;
			}
			constellation.setText(owner.getConstellation());
			goodNum.setText(owner.getLinkNum());
			fansNum.setText(owner.getFansNum());
			attentionNum.setText(owner.getWatchNum());
		}else{//发现里面的内容列表
			// Hiding the header and today sections leaves only the post visible in this row.
			firstLayout.setVisibility(View.GONE);
			todayLayout.setVisibility(View.GONE);
			contentListLayout.setVisibility(View.VISIBLE);
			publishDate.setText(post.getTimeUp());
			publishTime.setText(post.getTimeDown());
			// Only the first image is shown; with an empty list the icon is cleared.
			if(post.getContentImg().size()!=0){//图片
				ImageLoader.displayImage(
						ImageUtils.getSizedImageUrl(context, post.getContentImg().get(0).getImgUrl(),100,100),publishIcon,
						context);
			}else{
				publishIcon.setImageDrawable(null);
			}
			publishContent.setText(post.getContent());
		}
		
		// This is set on every bind, so the click always refers to the post last bound, even at
		// position 0 where this layout is hidden.
		contentListLayout.setOnClickListener(new ContentClickListener(this, post));
	}
}
