/*
 * Shows one page of the local preview pager: it loads a local image through ImageLoader, attaches
 * ImageAttacher with a tap listener, and can hold a SelectionSource that shares the activity's set
 * of selected positions. The path comes from the arguments in onCreate, and loading starts in
 * onActivityCreated. Any bitmap kept in the bitmap field is recycled in onDestroy.
 */
package com.zalvedex.model.find.home.albumlocalpreview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.common.album.ImageAttacher;
import com.zalvedex.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Set;

/**
 * 本地大图浏览component。实现的时候，其作为LocalImagePreviewPagerActivity的Fragment维护子图片。
 */
public class ImageDetailFragment extends BaseFragment {
    private String url;
    private ImageView imageView;
    ProgressBar loading;
    ImageAttacher attacher;
    /**
     * Recycled and cleared in onDestroy, so it must not be drawn after that.
     */
    protected Bitmap bitmap;
    /**
     * Set by the pager adapter right after newInstance. A page rebuilt by the fragment manager
     * does not get it, so it can be null.
     */
    SelectionSource listener;

    public static ImageDetailFragment newInstance(String url) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips pages whose bitmap was never set or was already cleared.
        if(bitmap != null){
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View frameLayout =  inflater.inflate(R.layout.album_item_layout, container, false);
        imageView = (ImageView) frameLayout.findViewById(R.id.image);
        attacher = new ImageAttacher(imageView);
        // Taps on the zoomable image go to ImageTapListener, which is given this fragment.
        attacher.setOnPhotoTapListener(new ImageTapListener(this));
        loading = (ProgressBar) frameLayout.findViewById(R.id.loading);
        return frameLayout;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("url %s", url);
        // Caches decoded images in memory, scales them exactly to the view, and decodes as RGB_565
        // at 2 bytes per pixel instead of 4. For example, a 2000x1500 photo takes about 6 MB
        // instead of 12 MB.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoader.getInstance().displayImage("file:///" + url, imageView, options, new ImageLoadListener(this));
    }

    public void setListener(SelectionSource l){
        this.listener = l;
    }

    /**
     * Lets a page read the set of selected positions without depending on the activity class.
     */
    public interface SelectionSource {
        Set<Integer> getSelectedPositions();
    }
}
