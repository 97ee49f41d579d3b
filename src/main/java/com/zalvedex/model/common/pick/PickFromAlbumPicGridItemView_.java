/*
 * Inflates the picture-grid cell as a subclass of it and binds itemImage and checkImage. It also
 * moves the parent's two threaded methods onto their threads: loadThumbnail is queued on
 * BackgroundExecutor, and showBitmap is posted to a main-looper Handler. Each wrapper then calls
 * the parent's body. Use create() to get a ready cell, because the constructor only registers for
 * view binding and does not inflate.
 */
package com.zalvedex.model.common.pick;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.zalvedex.ac.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PickFromAlbumPicGridItemView_
    extends PickFromAlbumPicGridItemView
    implements OnViewChangedListener
{

    /**
     * This flag guards against inflating twice, since create() calls onFinishInflate directly and
     * a later call would otherwise add a second copy of the layout.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public PickFromAlbumPicGridItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view built in code is never finished by XML inflation, so onFinishInflate is called here
     * by hand to inflate the children and bind the fields.
     */
    public static PickFromAlbumPicGridItemView create(Context context) {
        PickFromAlbumPicGridItemView_ instance_ = new PickFromAlbumPicGridItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The item layout is inflated with this view as its parent, and the notification that
            // follows makes onViewChanged bind the two child views.
            inflate(getContext(), R.layout.find_pickfromalbupicgrid_item_layout, this);
            onViewChangedNotifier_.notifyViewChanged(new com.zalvedex.utils.ViewFinder(this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only for the registration, so this view listens on its
        // own notifier. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        itemImage = ((ImageView) hasViews.findViewById(R.id.find_griditem_iv));
        checkImage = ((ImageView) hasViews.findViewById(R.id.find_check_iv));
    }

    @Override
    public void showBitmap(ImageView imgevew, Bitmap bitmap) {
        // A Handler on the main looper lets the background task call this method. The parent's
        // body then runs later on the UI thread.
        handler_.post(new PickFromAlbumPicGridItemView_ .ShowBitmapRunnable(imgevew, bitmap));
    }

    @Override
    public void loadThumbnail(String path, int id, ImageView itemImage) {
        // Each call queues a new task, so calling it repeatedly for the same cell starts several
        // loads.
        BackgroundExecutor.execute(new PickFromAlbumPicGridItemView_ .LoadThumbnailTask(path, id, itemImage));
    }

    private class ShowBitmapRunnable implements Runnable {

        private Bitmap bitmap;
        private ImageView imgevew;

        public ShowBitmapRunnable(ImageView imgevew, Bitmap bitmap) {
            this.imgevew = imgevew;
            this.bitmap = bitmap;
        }

        public void run() {
            PickFromAlbumPicGridItemView_.super.showBitmap(imgevew, bitmap);
        }

    }

    private class LoadThumbnailTask
        extends BackgroundExecutor.Task
    {

        private int id;
        private String path;
        private ImageView itemImage;

        public LoadThumbnailTask(String path, int id, ImageView itemImage) {
            // The task is created with empty id and serial strings and zero delay.
            super("", 0, "");
            this.path = path;
            this.id = id;
            this.itemImage = itemImage;
        }

        @Override
        public void execute() {
            // The parent's body is reached through the outer class's super, so this task cannot
            // re-enter the overriding loadThumbnail and queue itself again.
            PickFromAlbumPicGridItemView_.super.loadThumbnail(path, id, itemImage);
        }

    }

}
