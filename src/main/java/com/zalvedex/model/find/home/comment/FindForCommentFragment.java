/*
 * Shows the comments of one content item and lets the user post or reply. init runs after view
 * injection: it creates the request queue, reads contentId from the arguments, sets the
 * pull-to-refresh listener and requests page 1. Page results go to CommentListListener together
 * with the page number, and errors go to CommentListErrorListener. Sending posts the edit text for
 * the current contentId and schedules a SendCommentTimerTask after 500 ms. A reply switches
 * contentId to the target's and schedules a ReplyTimerTask. Both share one lazily created Timer
 * that onDestroy cancels. The show* methods switch between the loading, tips and grid views.
 */
package com.zalvedex.model.find.home.comment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.find.home.home.FindHomeItemView;
import com.zalvedex.model.find.home.home.FindItemListener;
import com.zalvedex.model.find.home.zone.FindForPersonInfoActivity;
import com.zalvedex.vo.FindCommentItem;
import com.zalvedex.vo.FindList;

import java.util.ArrayList;
import java.util.Timer;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;

@org.androidannotations.annotations.EFragment(R.layout.find_for_comment_activity)
public class FindForCommentFragment extends BaseFragment implements CommentItemListener, FindItemListener {

	@ViewById
	Button leftButton;

	@ViewById
	LinearLayout loadingLayout;

	@ViewById
	TextView tipsText;

	@ViewById
	PullToRefreshGridView refreshGridView;

	@ViewById
	RelativeLayout commentViewLayout;

	@ViewById
	EditText commentEdit;

	@ViewById
	Button commentButton;

	@org.androidannotations.annotations.Bean
	CommentPresenter presenter;

	ZalveDexRequestQueque requestQueue;

	private String contentId;
	private FindCommentItem replyTarget;
	private Timer timer;

	/**
	 * Starts at 1, the page init requests first.
	 */
	int pageNumber = 1;

	ArrayList<FindCommentItem> comments = new ArrayList<FindCommentItem>();

	public static FindForCommentFragment newInstance() {
		// Returns the subclass, because that is what looks up the views and calls init.
		return new FindForCommentFragment_();
	}

	@AfterViews
	void init() {
		requestQueue = new ZalveDexRequestQueque(getActivity());
		// Assumes arguments are set, as FindForCommentActivity does. An instance from builder()
		// has an empty bundle, so contentId would be null.
		contentId = getArguments().getString("contentId");
		setupRefresh();
		loadComments(pageNumber);
	}

	@org.androidannotations.annotations.Click
	void onCloseClicked() {
		getActivity().finish();
	}

	@org.androidannotations.annotations.Click
	void onSendClicked() {
		if (timer == null) {
			timer = new Timer();
		}
		// One Timer is shared by all clicks. Its task runs on the Timer's thread, not the UI
		// thread, and the request is queued without waiting for it.
		timer.schedule(new SendCommentTimerTask(this), 500L);

		// Sends whatever the edit box holds for the current contentId, which may be a reply
		// target's after onReplyTo.
		requestQueue.add(FindRequests.addComment(contentId,commentEdit.getText().toString(), new AddCommentListener(this),
				new AddCommentErrorListener(this)));
	}

	private void setupRefresh() {
		refreshGridView.setOnRefreshListener(new CommentRefreshListener(this));
	}

	private void loadComments(int page) {
		// Only the first page shows the loading overlay. Later pages load while the grid stays in
		// place.
		if (page == 1) {
			showLoadingView();
		}
		// The page number travels as a string, and the listener also gets it as an int to tell the
		// first page from later ones.
		requestQueue.add(FindRequests.getCommentList(String.valueOf(page), contentId, new CommentListListener(this, page), new CommentListErrorListener(this)));
	}

	void showLoadingView() {
		loadingLayout.setVisibility(View.VISIBLE);
		tipsText.setVisibility(View.GONE);
	}

	void showTipsView() {
		tipsText.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	void showGridView() {
		tipsText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		refreshGridView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemAction(FindList item, FindHomeItemView.OnDeleteListener listener) {
	}

	@Override
	public void onItemShare(FindList item, FindHomeItemView.OnDeleteListener listener) {
	}

	@Override
	public void onItemComment(FindList item, FindHomeItemView.OnDeleteListener listener) {
	}

	@Override
	public void onItemDelete(FindList item, FindHomeItemView.OnDeleteListener listener) {

	}

	@Override
	public void showDeleteDialog(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// One-item menu; DeleteCommentClickListener receives the row position to act on.
		builder.setItems(new String[] {"删除" }, new DeleteCommentClickListener(this,position));
		builder.show();
	}

	@Override
	public void onItemUpdate(FindList item, FindHomeItemView.OnCommentReplyListener listener) {

	}

	@Override
	public void onItemChanged(FindList item, int position) {
	}

	@Override
	public void onUserClick(String userId) {
	}

	@Override
	public void onTopicClick(String topic) {
	}

	@Override
	public void onReplyTo(FindCommentItem item) {
		commentViewLayout.setVisibility(View.VISIBLE);
		replyTarget = item;
		// From here on, sends and page loads use the reply target's content id instead of the one
		// from the arguments.
		contentId = replyTarget.getContentId();
		commentEdit.requestFocus();
		if (timer == null) {
			timer = new Timer();
		}
		// Shares the timer with onSendClicked, so the reply task runs on the timer's thread 500 ms
		// later.
		timer.schedule(new ReplyTimerTask(this), 500L);
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			// cancel drops any pending send or reply task so none runs after destruction. Nulling
			// the field lets a later click create a new timer.
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	@Override
	public void openPersonInfo(String userId) {
		// Opens the profile screen, passing the user id under "userId".
		Intent intent = new Intent(getActivity(), FindForPersonInfoActivity.class);
		intent.putExtra("userId", userId);
		startActivity(intent);
	}
}
