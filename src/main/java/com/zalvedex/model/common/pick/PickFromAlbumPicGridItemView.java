/*
 * Shows one square cell of the album picture grid: a picture plus a check mark whose visibility
 * comes from a SelectionChecker. bindItem resets the cell and hands the file path to Universal
 * Image Loader. loadThumbnail is a separate path: it fetches a micro thumbnail from MediaStore by
 * id, rotates it by the angle ThumbnailUtil reads for the path, and passes it to showBitmap for
 * display. setChecker must be called before bindItem, because bindItem dereferences the checker.
 */
package com.zalvedex.model.common.pick;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.find_pickfromalbupicgrid_item_layout)
public class PickFromAlbumPicGridItemView extends RelativeLayout {

    @ViewById
    ImageView itemImage;
    @ViewById
    ImageView checkImage;

    private SelectionChecker checker;

    private Context context;

    public PickFromAlbumPicGridItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The MediaStore query and rotation run off the UI thread. The ImageView is touched only
     * through showBitmap, which runs on the UI thread.
     */
    @Background
    void loadThumbnail(String path, int id, ImageView itemImage) {
        Bitmap srcBitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), id,
                MediaStore.Images.Thumbnails.MICRO_KIND, null);
        Logger.debug("%s === paht", path);
        Bitmap dstBitmap = ThumbnailUtil.rotate(srcBitmap, ThumbnailUtil.readDegree(path));
        showBitmap(itemImage, dstBitmap);
    }

    @UiThread
    void showBitmap(ImageView imgevew, Bitmap bitmap) {
        imgevew.setImageBitmap(bitmap);
    }

    public void setChecker(SelectionChecker checker) {
        this.checker = checker;
    }

    /**
     * Cells can be rebound to other items, so the check state, background and old picture are
     * reset on every bind before the new load starts.
     */
    void bindItem(Item item) {
        if (checker.isSelected(item.getPath())) {
            checkImage.setVisibility(VISIBLE);
        } else {
            checkImage.setVisibility(INVISIBLE);
        }
        itemImage.setBackgroundColor(getResources().getColor(R.color.white));
        itemImage.setImageDrawable(null);
        // Integer division gives three cells across the screen width. For example, a 1080 px wide
        // screen gives 360 px squares, and a 1081 px screen also gives 360 px.
        int cellSize = ImageUtils.getScreenWidth(context) / 3;
        LayoutParams layoutParams = new LayoutParams(cellSize, cellSize);
        itemImage.setLayoutParams(layoutParams);
        bindImage(item, itemImage);
    }

    void bindImage(Item item, ImageView itemImage) {
        Logger.debug("path", "===111==" + item.getPath());

        Logger.debug("path", "===113331==" + item.getPath());
        // The empty-photo drawable shows while loading, for an empty URI and on failure. The
        // images are stretched to fill the cell exactly and are kept in the loader's memory cache.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).showImageOnLoading(R.drawable.empty_photo)
                .showImageForEmptyUri(R.drawable.empty_photo).showImageOnFail(R.drawable.empty_photo).cacheInMemory(true).build();

        ImageLoader.getInstance().displayImage("file:///" + item.getPath(), itemImage, displayImageOptions);
    }

}
