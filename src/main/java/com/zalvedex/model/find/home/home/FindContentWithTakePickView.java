/*
 * Shows the feed grid together with photo controls. One button shows or hides the album and camera
 * buttons, and choosing either calls the host's openAlbum or openCamera and hides both. Otherwise
 * it works like the view without photos: the host supplies the context and request queue, addItems
 * binds the shared items list to the adapter, and presenter methods called from the adapter queue
 * requests or start screens. openCommentBox must come before submitComment, which reads the stored
 * selectedItem, and setHost must come before any request, toast or photo action. This host has no
 * loading hooks.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.utils.Logger;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.find.home.comment.FindForCommentActivity;
import com.zalvedex.model.find.home.zone.FindForFriendActivity;
import com.zalvedex.model.find.home.zone.FindForPersonInfoActivity;
import com.zalvedex.vo.FindList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Timer;

@EViewGroup(R.layout.find_content_view)
public class FindContentWithTakePickView extends LinearLayout implements FindContentPresenter {
    /**
     * Set only through setHost; showToast, the photo handlers and every request method read it.
     */
    private TakePickHost host;
    /**
     * Daemon timer, so it does not keep the process alive. The two 500 ms comment-box tasks run
     * one after another on its single thread.
     */
    private final Timer delayTimer = new Timer(true);

    /**
     * Inflates through the host's context, so host must be set, while the Toast itself uses the
     * view's own context.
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
    ImageButton cameraButton;
    @ViewById
    ImageButton albumButton;
    @ViewById
    ImageButton picButton;
    @ViewById
    LinearLayout loadingView;
    @ViewById
    TextView tipsView;

    /**
     * After the first addItems, the adapter holds this same list, so appending and notifying is
     * enough to show new rows.
     */
    ArrayList<FindList> items = new ArrayList<>();
    /**
     * Set by openCommentBox and read by submitComment; null until a box has been opened.
     */
    private FindList selectedItem;
    FindHomeItemView.OnCommentReplyListener selectedCallback;

    /**
     * Host callbacks: a context for toast inflation, the two photo pickers, and the shared request
     * queue.
     */
    public interface TakePickHost {

        Context getHostContext();
        void openAlbum();

        void openCamera();

        ZalveDexRequestQueque getRequestQueue();
    }

    public FindContentWithTakePickView(Context context) {
        super(context);
    }

    public FindContentWithTakePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHost(TakePickHost host) {
        this.host = host;
    }

    public ArrayList<FindList> getItems() {
        return items;
    }

    public PullToRefreshGridView getGridView() {
        return gridView;
    }

    /**
     * Example: on an empty list, 8 new items are copied, the list is bound to the adapter, this
     * view becomes the adapter's host and the adapter is attached. A later call with 8 more makes
     * 16 and only notifies. An empty first batch leaves the list empty, so binding happens again
     * on the next call.
     */
    public void addItems(ArrayList<FindList> newItems) {
        Logger.debug("test", "list.size()::" + items.size());
        if (items.size() == 0) {
            items.addAll(newItems);
            adapter.setItems(items);
            adapter.setHost(this);
            gridView.setAdapter(adapter);
        } else {

            items.addAll(newItems);
            adapter.notifyDataSetChanged();
        }

        // The touch, item-click and focus listeners are new instances on every call and replace
        // the old ones rather than adding to them.
        this.gridView.getRefreshableView().setOnTouchListener(new GridTouchListener(this));
        this.gridView.getRefreshableView().setOnItemClickListener(new GridItemClickListener(this));
        commentInput.setOnFocusChangeListener(new CommentFocusListener(this));
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the two overlays change; the grid keeps its current visibility.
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

    /**
     * Hides both overlays and makes the grid visible, whatever state they were in.
     */
    public void showGrid() {
        tipsView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        gridView.setVisibility(VISIBLE);
    }

    /**
     * Only the album button's state is tested. If it is GONE, both buttons become VISIBLE; if it
     * is VISIBLE or INVISIBLE, both become GONE. So the camera button always ends up matching the
     * album button.
     */
    @Click(R.id.take_pic_bt)
    void toggleImageButtons() {
        if (albumButton.getVisibility() == GONE) {
            albumButton.setVisibility(VISIBLE);
            cameraButton.setVisibility(VISIBLE);
        } else {
            albumButton.setVisibility(GONE);
            cameraButton.setVisibility(GONE);
        }
    }

    /**
     * The host is asked to open the picker first, then both option buttons are hidden so the menu
     * closes after either choice.
     */
    @Click(R.id.take_pic_from_album_bt)
    void onAlbumClick() {
        host.openAlbum();
        albumButton.setVisibility(GONE);
        cameraButton.setVisibility(GONE);
    }

    @Click(R.id.take_pic_from_camera_bt)
    void onCameraClick() {
        host.openCamera();
        albumButton.setVisibility(GONE);
        cameraButton.setVisibility(GONE);
    }

    /**
     * Hides the box, schedules TakePickCommentDelayTask after 500 ms, then queues the comment with
     * the current input text. selectedItem must already be set by openCommentBox.
     */
    @Click
    void submitComment() {
        commentLayout.setVisibility(GONE);
        delayTimer.schedule(new TakePickCommentDelayTask(this), 500);
        host.getRequestQueue().add(FindRequests.addComment(selectedItem.getId(),
                commentInput.getText().toString(),
                new TakePickCommentSuccessListener(this), new TakePickCommentErrorListener(this)));
    }

    /**
     * The praise requests send the content id, while follow and unfollow send the poster's user
     * id. Each hands the caller's callback to both its success and its error listener.
     */
    @Override
    public void praise(FindList item, FindHomeItemView.OnDeleteListener callback) {
        host.getRequestQueue().add(FindRequests.praiseContent(item.getId(),
                new TakePickDetailSuccessListener(this, callback), new TakePickDetailErrorListener(this, callback)));
    }

    @Override
    public void cancelPraise(FindList item, FindHomeItemView.OnDeleteListener callback) {
        host.getRequestQueue().add(FindRequests.cancelPraise(item.getId(),
                new TakePickCommentsSuccessListener(this, callback), new TakePickCommentsErrorListener(this, callback)));
    }

    @Override
    public void follow(FindList item, FindHomeItemView.OnDeleteListener callback) {
        host.getRequestQueue().add(FindRequests.followPerson(item.getUserId(),
                new TakePickUserInfoSuccessListener(this, callback), new TakePickUserInfoErrorListener(this, callback)));
    }

    @Override
    public void unfollow(FindList item, FindHomeItemView.OnDeleteListener callback) {
        host.getRequestQueue().add(FindRequests.cancelAttention(item.getUserId(),
                new TakePickUserZoneSuccessListener(this, callback), new TakePickUserZoneErrorListener(this, callback)));
    }

    /**
     * The success listener gets the grid position rather than the item, so only the position marks
     * which entry was deleted.
     */
    @Override
    public void removeContent(FindList item, int position) {
        host.getRequestQueue().add(FindRequests.deleteContent(item.getId(),
                new TakePickRemoveSuccessListener(this, position), new TakePickRemoveErrorListener(this)));
    }

    /**
     * Stores the target item and callback before scheduling, so the delayed
     * TakePickShowCommentBoxTask runs after the box is visible and focused.
     */
    @Override
    public void openCommentBox(FindList item, FindHomeItemView.OnCommentReplyListener callback) {
        commentLayout.setVisibility(VISIBLE);
        selectedItem = item;
        selectedCallback = callback;
        commentInput.requestFocus();
        delayTimer.schedule(new TakePickShowCommentBoxTask(this), 500);
    }

    /**
     * Each open method starts a screen from the view's context with a single string extra. A
     * context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK for this to work.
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
