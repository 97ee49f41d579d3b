/*
 * Shows one entry of the find feed. bind fills the avatar, name, time, images, text, praising
 * users and comments from a FindList, and records the entry's position. The click handlers pass
 * the current findList to the FindHomePresenter, together with callback objects that receive this
 * view, so both setPresenter and bind must run before any tap. The FindList flags are strings: "0"
 * in getIsLink or getIsAttention means not yet praised or followed, and "1" in getIsCanDelContent
 * marks a deletable entry. The view also acts as the comment adapter's listener for deleting and
 * replying.
 */
package com.zalvedex.model.find.home.home;

import android.app.AlertDialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.model.find.home.comment.OnCommentActionListener;
import com.zalvedex.mtools.view.CollapsibleTextView;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindCommentItem;
import com.zalvedex.vo.FindList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EViewGroup(R.layout.find_home_item_layout)
public class FindHomeItemView extends LinearLayout implements OnCommentActionListener {
	FindHomePresenter presenter;
	int position;
	FindList findList;
	/**
	 * Numeric copy of the praise count, parsed from getLinkNum in bind.
	 */
	int praiseTotal = 0;
	/**
	 * bind replaces this with the entry's own comment list, so the empty list is only seen before
	 * the first bind.
	 */
	ArrayList<FindCommentItem> comments = new ArrayList<FindCommentItem>();
	private boolean firstLoad = true;

	public interface OnDeleteListener {

		void onDelete(int result);

	}

	/**
	 * 评论回复接口
	 *
	 */
	public interface OnCommentReplyListener {
		
		void onCommentReply(FindCommentItem commentItem);

	}
	Context context;
	@ViewById
	ImageView avatar;
	@ViewById
	TextView userName;
	@ViewById
	TextView lastActivityTime;
	@ViewById
	Button focusButton;
	
	@ViewById
	NoScrollGridView imagesGrid;
	@Bean
	FindHomeImagesAdapter imagesAdapter;
	@ViewById
	ImageView singleImage;
	// 赞
	@ViewById
	RelativeLayout praiseButton;
	// 评论
	@ViewById
	RelativeLayout commentButton;
	@ViewById
	Button deleteButton;
	// 内容
	@ViewById
	CollapsibleTextView content;
	// 赞列表视图
	@ViewById
	RelativeLayout praiseView;

	@ViewById
	TextView praiseCount;
	@ViewById
	NoScrollGridView praiseList;

	@Bean
	FindHomePraiseUsersAdapter praiseAdapter;
	// 评论列表视图
	@ViewById
	RelativeLayout commentView;

	@ViewById
	TextView commentCount;
	@ViewById
	NoScrollGridView commentList;
	@Bean
	com.zalvedex.model.find.home.comment.FindCommentAdapter commentAdapter;
	@ViewById
	TextView watchCommentsText;

	@ViewById
	ProgressBar focusProgress;
	@ViewById
	ProgressBar praiseProgress;
	@ViewById
	ImageView praiseIcon;
	@ViewById
	TextView praiseText;

	/**
	 * Holds the caller's array by reference; the setter does not copy it.
	 */
	private SparseBooleanArray attentionStates;

	public FindHomeItemView(Context context) {
		super(context);
		this.context = context;
		// Each item view creates its own request queue from the context it was built with.
		requestQueue = new ZalveDexRequestQueque(this.context);
	};

	public void setAttentionStates(SparseBooleanArray attentionStates) {
		this.attentionStates = attentionStates;
	}

	ZalveDexRequestQueque requestQueue;

	@Click
	void onCommentButtonClick() {
		CommentSendCallback commentCallback = new CommentSendCallback(this);
		presenter.sendComment(findList,commentCallback);
	}

	@Click
	void onWatchCommentsClick() {
		presenter.showComments(findList.getId());
	}

	@Click
	void onPraiseClick() {
		// The progress bar is shown and the button disabled before the request so that a second
		// tap cannot start another one. Nothing in this method re-enables the button.
		praiseProgress.setVisibility(View.VISIBLE);
		praiseButton.setEnabled(false);
		PraiseCallback praiseCallback = new PraiseCallback(this);
		// "0" means not yet praised, so the tap praises; any other value cancels the praise.
		if(findList.getIsLink().equals("0")) {
			presenter.praise(findList,praiseCallback);
		}else {
			presenter.cancelPraise(findList,praiseCallback);
		}
	}

	@Click
	void onFocusClick() {
		// 如果未关注，则点击为关注操作
		focusProgress.setVisibility(View.VISIBLE);
		focusButton.setEnabled(false);
		AttentionCallback focusCallback = new AttentionCallback(this);
		// "0" means not yet followed, so the tap follows; any other value unfollows.
		if(findList.getIsAttention().equals("0")) {
			presenter.attention(findList,focusCallback);
		}else {
			presenter.cancelAttention(findList,focusCallback);
		}
	}

	@Click
	void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// The dialog lists a single delete item, and its listener receives this view to act on the
		// entry.
		builder.setItems(new String[] { "删除"},
				new DeleteContentDialogListener(this));
		builder.show();
	}
	@Click
	void onUserNameClick() {
		// With no logged-in user the tap does nothing. A matching user id opens the user's own
		// home; any other id opens that user's home.
		if(UserSession.user != null) {
			if(UserSession.user.getUserId().equals(findList.getUserId())) {
				presenter.openOwnHome(findList.getUserId());
			}else {
				presenter.openUserHome(findList.getUserId());
			}
		}
	}
	public void bind(FindList findListItem, int position) {
		// An empty avatar URL falls back to the default avatar drawable; otherwise an 80×80 sized
		// URL is loaded.
		if(findListItem.getUserImgUrl().equals("")) {
			avatar.setBackgroundResource(R.drawable.user_avartor);
		}else {
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getContext(), findListItem.getUserImgUrl(), 80,80), avatar,getContext());
		}
		this.findList = findListItem;
		this.position = position;
		// The follow button's visibility set here is decided again by the getIsCanDelContent check
		// at the end of bind.
		if (this.findList.getIsCanDelContent().equals("1")) {
			focusButton.setVisibility(View.VISIBLE);
		} else {
			focusButton.setVisibility(View.INVISIBLE);
		}
		if (this.findList.getIsAttention().equals("0")) {
			focusButton.setText("关注");
			focusButton.setTextColor(getResources().getColor(R.color.red));
			focusButton.setBackgroundResource(R.drawable.find_action_focus_icon);
		} else {
			focusButton.setText("已关注");
			focusButton.setTextColor(getResources().getColor(R.color.grey));
			focusButton.setBackgroundResource(R.drawable.find_action_unfocus_icon);
		}
		//判断是否点赞
		if(this.findList.getIsLink().equals("0")) {
			praiseText.setText("赞");
			praiseIcon.setImageResource(R.drawable.find_home_praise_unf_icon);
		}else {
			praiseText.setText("已赞");
			praiseIcon.setImageResource(R.drawable.find_home_praise_f_icon);
		}
		userName.setText(findListItem.getUserName());
		lastActivityTime.setText(findListItem.getCreateDate());
		
		// Two or more images go into the grid. Otherwise the single image view shows the first one
		// at 200×200, so this branch requires the list to hold at least one URL.
		if (findListItem.getImgArr().size() > 1) {
			imagesAdapter.setImages(findListItem.getImgArr());
			imagesGrid.setAdapter(imagesAdapter);
			imagesGrid.setVisibility(View.VISIBLE);
			singleImage.setVisibility(View.GONE);
		} else {
			imagesGrid.setVisibility(View.GONE);
			singleImage.setVisibility(View.VISIBLE);
			ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getContext(), findListItem.getImgArr().get(0), 200, 200), singleImage,getContext());
			singleImage.setOnClickListener(new ImageClickListener(this, findListItem));
		}
		// 绑定图片点击事件监听
		imagesGrid.setOnItemClickListener(new ImageItemClickListener(this, findListItem));

		// 内容
		content.setText(findListItem.getContent(), TextView.BufferType.NORMAL);

		praiseCount.setText(findListItem.getLinkNum());
		// getLinkNum must be a decimal integer string, or parsing throws. For example, "12" gives
		// praiseTotal 12 and shows the praise view, while "0" hides it.
		praiseTotal = Integer.parseInt(findListItem.getLinkNum());
		praiseAdapter.setUsers(findListItem.getLinkUser());
		praiseList.setAdapter(praiseAdapter);
		if (Integer.valueOf(findListItem.getLinkNum()) > 0) {
			praiseView.setVisibility(View.VISIBLE);
		} else {
			praiseView.setVisibility(View.GONE);
		}
		// Whether the comment view shows depends on the size of the comment list, not on
		// getCommentNum.
		if (findListItem.getComment().size() > 0) {
			commentView.setVisibility(View.VISIBLE);
		} else {
			commentView.setVisibility(View.GONE);
		}

		commentCount.setText(findListItem.getCommentNum());
		// comments and the adapter are given the same list from the entry.
		comments = findListItem.getComment();
		commentAdapter.setComments(findListItem.getComment());
		commentAdapter.setOnCommentActionListener(this);
		commentList.setAdapter(commentAdapter);
		// A comment count above 3 shows the link to all comments: "5" shows it, "3" hides it. The
		// count must parse as an integer.
		if (Integer.parseInt(findListItem.getCommentNum()) > 3) {
			watchCommentsText.setVisibility(View.VISIBLE);
		} else {
			watchCommentsText.setVisibility(View.GONE);
		}

		// A deletable entry shows the delete button in place of the follow button, otherwise the
		// reverse.
		if (findListItem.getIsCanDelContent().equals("1")) {
			focusButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
			focusButton.setVisibility(View.VISIBLE);
		}
		
		praiseList.setOnItemClickListener(new PraiseUserItemClickListener(this));
	}

	public void setPresenter(FindHomePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onDeleteComment(int position) {
		// The dialog is built with the context saved in the constructor, unlike showDeleteDialog,
		// which uses getContext.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setItems(new String[] { "删除" },
				new DeleteCommentDialogListener(this,position));
		builder.show();
	}

	@Override
	public void onReplyComment(FindCommentItem comment) {
		// The reply callback receives this view, and the presenter receives the whole entry rather
		// than the chosen comment.
		CommentReplyCallback callbackListener = new CommentReplyCallback(this);
		presenter.replyComment(findList,callbackListener);

	}

}
