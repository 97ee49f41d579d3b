package com.zalvedex.model.home.recreation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.NewUserSiginIn;
import com.zalvedex.vo.NewUserSiginInItem;
import com.zalvedex.vo.NewUserSiginInItemActionsInfo;
import com.zalvedex.vo.NewUserSiginInItemPointGoods;

import java.util.ArrayList;

/**
 * Shows the loaded sign-in info: points, this month's check-ins on the calendar, whether today is
 * checked, the remind switch, up to three points goods and the rules of the other ways to earn
 * points.
 */
final class SignInLoadSuccessListener implements Response.Listener<NewUserSiginIn> {
	private final HomeSiginInFragment fragment;

	SignInLoadSuccessListener(HomeSiginInFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(NewUserSiginIn response) {
		fragment.loadingLayout.setVisibility(View.GONE);
		NewUserSiginInItem info = response.getItem();
		// A refused request (no such user) comes without item.
		if (info == null) {
			fragment.showToast(response.getInfo());
			return;
		}
		// Set before the remind switch, whose listener compares against it.
		fragment.signInInfo = info;
		fragment.userPointText.setText(info.getUserPoint());
		fragment.continuousNumText.setText(info.getContinuousNum());
		fragment.checkNumText.setText(info.getCheckNum());
		fragment.checkDataText.setText(info.getCheckData());
		fragment.promptText.setText(info.getPrompt());
		boolean checked = "1".equals(info.getIsCheck());
		fragment.checkButton.setEnabled(!checked);
		fragment.checkButton.setText(checked ? "已签到" : "签到");
		fragment.remindSwitch.setChecked("1".equals(info.getIsRemind()));
		fragment.calendarView.setCheckedDays(info.getCheckInfo());
		fragment.calendarGrid.setAdapter(fragment.calendarView);

		ImageView[] images = { fragment.firstGoodsImage, fragment.secondGoodsImage, fragment.thirdGoodsImage };
		LinearLayout[] cells = { fragment.firstGoodsLayout, fragment.secondGoodsLayout, fragment.thirdGoodsLayout };
		ArrayList<NewUserSiginInItemPointGoods> goods = info.getPointGoods();
		int size = fragment.contentWidth / 3;
		for (int i = 0; i < images.length; i++) {
			if (i < goods.size()) {
				cells[i].setVisibility(View.VISIBLE);
				String thumb = goods.get(i).getThumb();
				ImageLoader.displayImage(ImageUtils.getSizedImageUrl(fragment.getActivity(), thumb, size, size),
						images[i], fragment.getActivity());
			} else {
				// The goods click of an empty slot would find no goods.
				cells[i].setVisibility(View.INVISIBLE);
			}
		}

		NewUserSiginInItemActionsInfo actions = info.getActionsInfo();
		fragment.inviteText.setText(actions.getInviteFriend());
		fragment.findText.setText(actions.getFirstLoginDiscovery());
		fragment.infoText.setText(actions.getUploadAvatar());
		fragment.publishText.setText(actions.getPublishRules());
		fragment.praiseText.setText(actions.getPraiseRules());
		fragment.followText.setText(actions.getWatchRules());
		fragment.commentText.setText(actions.getReplyRules());
	}
}
