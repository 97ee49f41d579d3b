/*
 * Shows one full-screen page of the camera preview pager by loading a single local image into an
 * ImageView, with zoom handling from ImageAttacher. The path travels in the fragment arguments, is
 * read in onCreate, and is loaded once the activity exists.
 */
package com.zalvedex.model.find.home.albumfromcamerapreview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalvedex.ac.R;
import com.zalvedex.model.common.album.ImageAttacher;
import com.zalvedex.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDetailFragment extends Fragment {
    private String url;
    private ImageView imageView;

    ProgressBar loading;
    ImageAttacher attacher;

    /**
     * Keeping the path in the arguments lets the fragment manager rebuild the page with the same
     * path.
     */
    public static ImageDetailFragment newInstance(String url) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", url);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, url stays null.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.album_item_layout, container, false);

        imageView = (ImageView) frameLayout.findViewById(R.id.image);

        // Fills the frame in both directions, overriding the size given in the layout.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        attacher = new ImageAttacher(imageView);

        loading = (ProgressBar) frameLayout.findViewById(R.id.loading);
        return frameLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.log("url %s", url);
        ImageLoader.getInstance().displayImage("file:///" + url, imageView, new ImageLoadListener(this));
    }
}
