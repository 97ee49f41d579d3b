/*
 * Row view for one find message. bindItem fills the avatar, name, text, side image and time, and
 * picks the layout and tap handler from the item's news type. Both images are requested at 100 by
 * 100 through ImageUtils.getSizedImageUrl and shown with ImageLoader, using the context stored by
 * the constructor.
 */
package com.zalvedex.model.find.home.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.FindMessageItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.find_for_message_item)
public class FindForMessageItemView extends LinearLayout {
    Context context;
    @ViewById
    ImageView avatarView;// 头像
    @ViewById
    TextView nameText;// 名字
    @ViewById
    RelativeLayout clickArea;// 点击区域
    @ViewById
    TextView contentText;// 消息内容
    @ViewById
    ImageView contentImageView;// 右侧图片
    @ViewById
    ImageView iconView;// 图标
    @ViewById
    TextView timeText;// 时间

    public FindForMessageItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindItem(final FindMessageItem findMessageItem) {
        ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context,
                findMessageItem.getImgUrl(), 100, 100), avatarView, context);
        ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context,
                findMessageItem.getContentImg(), 100, 100), contentImageView,
                context);
        nameText.setText(findMessageItem.getUserName());// 用户名字
        contentText.setText(findMessageItem.getComment());// 消息内容
        // Reset to visible on every bind because type 2 hides it; without this, a row bound again
        // after a type 2 item would keep it hidden.
        contentImageView.setVisibility(View.VISIBLE);
        // newsType must be a numeric string, or Integer.parseInt throws NumberFormatException.
        // Values other than 1, 2 or 3 match no case, so the icon and content text visibility and
        // the click listener stay as an earlier bind left them.
        switch (Integer.parseInt(findMessageItem.getNewsType())) {
        case 1:
            // Type 1 hides the comment text and shows the follow icon in its place.
            contentText.setVisibility(View.GONE);
            iconView.setVisibility(VISIBLE);
            iconView.setBackgroundResource(R.drawable.find_message_icon_follow);
            clickArea.setOnClickListener(new IconMessageClickListener(this, findMessageItem));
            break;
        case 2:// 关注人
            contentText.setVisibility(View.VISIBLE);
            // Type 2 replaces the comment set above with a fixed follow text and hides both the
            // icon and the side image.
            contentText.setText("我关注你了");
            iconView.setVisibility(GONE);
            contentImageView.setVisibility(GONE);
            clickArea.setOnClickListener(new FollowMessageClickListener(this, findMessageItem));
            break;
        case 3:
            // Type 3 shows the comment without the icon and shares IconMessageClickListener with
            // type 1.
            iconView.setVisibility(GONE);
            contentText.setVisibility(View.VISIBLE);
            clickArea.setOnClickListener(new IconMessageClickListener(this, findMessageItem));
            break;
        }
        timeText.setText((findMessageItem.getCreateTime()));// 当前消息的时间

    }

}
