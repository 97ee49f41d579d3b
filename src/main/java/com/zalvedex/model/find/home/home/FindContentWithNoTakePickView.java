/*
 * Shows a grid of feed items without photo controls and turns each action on an item into a server
 * request or a new screen. The host supplies the request queue and a context. addItems feeds the
 * shared items list into the adapter. The adapter calls back into the presenter methods, which add
 * requests to the host's queue or start activities. Commenting takes two calls: openCommentBox
 * stores the chosen item and callback, and submitComment later reads that item. setHost must run
 * before any request or toast, since both go through host.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.find.home.comment.FindForCommentActivity;
import com.zalvedex.model.find.home.zone.FindForFriendActivity;
import com.zalvedex.model.find.home.zone.FindForPersonInfoActivity;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.FindList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Timer;

@EViewGroup(R.layout.find_nocontent_view)
public class FindContentWithNoTakePickView extends LinearLayout implements FindContentPresenter {
    /**
     * Set only through setHost. showToast and every request method read it, so it must be set
     * before the adapter can call back into this view.
     */
    ContentHost host;
    @Bean
    FindContentAdapter adapter;
    @ViewById
    PullToRefreshGridView gridView;
    @ViewById
    RelativeLayout commentLayout;
    @ViewById
    EditText commentInput;
    @ViewById
    Button commentButton;
    @ViewById
    LinearLayout loadingView;
    @ViewById
    TextView tipsView;

    /**
     * This same list instance is given to the adapter on the first addItems, so later appends
     * appear after notifyDataSetChanged without rebinding.
     */
    ArrayList<FindList> items = new ArrayList<FindList>();
    /**
     * Written by openCommentBox and read by submitComment, so a comment can only be sent after the
     * box was opened for an item.
     */
    private FindList selectedItem;
    FindHomeItemView.OnCommentReplyListener selectedCallback;
    /**
     * Passing true makes this a daemon timer, so its thread does not keep the process alive. Both
     * 500 ms comment-box tasks run one after another on its single thread.
     */
    private final Timer delayTimer = new Timer(true);


    /**
     * The layout is inflated through the host's context, so this needs host to be set, while the
     * Toast itself is built with the view's own context.
     */
    protected void showToast(String info){

        LayoutInflater inflater=(LayoutInflater) this.host.getHostContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);//获取系统的服务
        View layout = inflater.inflate(R.layout.toast_layout,null);//让inflater来填充布局文件
        Toast toast=new Toast(getContext());//获取Toast对象
        toast.setGravity(Gravity.CENTER, 0, 0);//设置Toast在屏幕显示的位置
        toast.setView(layout);//设置Toast的View对象
        TextView toastTextView=(TextView) layout.findViewById(R.id.TextViewInfo);//找到XMl文件中的TextView对象
        toastTextView.setText(info);//给TextView设置内容
        toast.show();//显示Toast
    }




    /**
     * Callbacks the embedding screen provides: the shared request queue, hooks around loading, and
     * a context for inflation.
     */
    public interface ContentHost {
        ZalveDexRequestQueque getRequestQueue();

        void onBeforeLoad();

        void onAfterLoad();

        Context getHostContext();


    }


    public FindContentWithNoTakePickView(Context context) {
        super(context);
    }

    public FindContentWithNoTakePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHost(ContentHost host) {
        this.host = host;
    }

    public ArrayList<FindList> getItems() {
        return items;
    }

    public PullToRefreshGridView getGridView() {
        return gridView;
    }

    /**
     * Example: a first call with 10 items on an empty list copies them, binds the list to the
     * adapter, makes this view the adapter's host and attaches the adapter. A second call with 10
     * more makes 20 and only notifies. If the first call's list is empty, items stays empty and
     * the next call takes the binding branch again.
     */
    public void addItems(ArrayList<FindList> newItems) {
        if (items.size() == 0) {
            items.addAll(newItems);
            adapter.setItems(items);
            adapter.setHost(this);
            gridView.setAdapter(adapter);
        } else {
            items.addAll(newItems);
            adapter.notifyDataSetChanged();
        }

        // Set again on every call, so the old item-click listener is replaced rather than stacked.
        this.gridView.getRefreshableView().setOnItemClickListener(new ItemClickListener(this));
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Only swaps the two overlays; the grid keeps its current visibility.
     */
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        tipsView.setVisibility(GONE);
    }

    public void showTips() {
        tipsView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }

    public void setTipsText(String text) {
        tipsView.setText(text);
    }

    public void showGrid() {
        tipsView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        gridView.setVisibility(VISIBLE);
    }


    /**
     * Hides the box, schedules CommentDelayTask after 500 ms, then queues the comment with the
     * input text as it is now. selectedItem must be non-null, which holds only after
     * openCommentBox.
     */
    @Click
    void submitComment() {
        commentLayout.setVisibility(GONE);
        delayTimer.schedule(new CommentDelayTask(this), 500);
        host.getRequestQueue().add(FindRequests.addComment(selectedItem.getId(),
                commentInput.getText().toString(),
                new CommentSuccessListener(this), new CommentErrorListener(this)));
    }

    /**
     * praise and cancelPraise send the content id, while follow and unfollow send the poster's
     * user id. Each passes the caller's callback to both its success and its error listener.
     */
    @Override
    public void praise(FindList item, FindHomeItemView.OnDeleteListener callback) {
        host.getRequestQueue().add(FindRequests.praiseContent(item.getId(),
                new DetailSuccessListener(this, callback), new DetailErrorListener(this, callback)));
    }


    @Override
    public void cancelPraise(FindList item, FindHomeItemView.OnDeleteListener callback) {
        host.getRequestQueue().add(FindRequests.cancelPraise(item.getId(),
                new CommentsSuccessListener(this, callback), new CommentsErrorListener(this, callback)));
    }

    @Override
    public void follow(FindList item, FindHomeItemView.OnDeleteListener callback) {
        host.getRequestQueue().add(FindRequests.followPerson(item.getUserId(),
                new UserInfoSuccessListener(this, callback), new UserInfoErrorListener(this, callback)));
    }

    @Override
    public void unfollow(FindList item, FindHomeItemView.OnDeleteListener callback) {
        host.getRequestQueue().add(FindRequests.cancelAttention(item.getUserId(),
                new UserZoneSuccessListener(this, callback), new UserZoneErrorListener(this, callback)));
    }

    /**
     * The grid position, not the item, goes to the success listener, so only the position
     * identifies the entry once the delete succeeds.
     */
    @Override
    public void removeContent(FindList item, int position) {
        host.getRequestQueue().add(FindRequests.deleteContent(item.getId(),
                new RemoveSuccessListener(this, position), new RemoveErrorListener(this)));
    }

    /**
     * Shows the box and focuses the input at once, then schedules ShowCommentBoxTask 500 ms later
     * on the timer thread.
     */
    @Override
    public void openCommentBox(FindList item, FindHomeItemView.OnCommentReplyListener callback) {
        commentLayout.setVisibility(VISIBLE);
        selectedItem = item;
        selectedCallback = callback;
        commentInput.requestFocus();
        delayTimer.schedule(new ShowCommentBoxTask(this), 500);
    }

    /**
     * The three open methods start a screen from the view's context with one string extra. Android
     * requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
     */
    @Override
    public void openCommentActivity(String contentId) {
        Intent intent = new Intent(getContext(), FindForCommentActivity.class);
        Logger.debug("%s====contentId", contentId);
        intent.putExtra("contentId", contentId);
        getContext().startActivity(intent);
    }

    @Override
    public void openFriendActivity(String userId) {
        Intent intent = new Intent(getContext(), FindForFriendActivity.class);
        intent.putExtra("userId", userId);
        getContext().startActivity(intent);
    }

    @Override
    public void openPersonInfoActivity(String userId) {
        Intent intent = new Intent(getContext(), FindForPersonInfoActivity.class);
        intent.putExtra("userId", userId);
        getContext().startActivity(intent);
    }
}
