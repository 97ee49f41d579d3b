/*
 * Shows one remote image in a pager page. newInstance stores the URL in the arguments under "url",
 * and onCreate reads it back. onCreateView inflates the page layout and wraps the ImageView in an
 * ImageAttacher with a tap listener. onActivityCreated then asks ImageUtils for a screen-sized URL
 * and starts loading it through the universal image loader. The view fields are package-private,
 * and the fragment itself is handed to the tap and load listeners.
 */
package com.zalvedex.model.find.home.albumnetpreview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalvedex.ac.R;
import com.zalvedex.model.common.album.ImageAttacher;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageDetailFragment extends Fragment {
	private String imageUrl;
	ImageView imageView;
	ProgressBar progressBar;
	ImageAttacher attacher;

	/**
	 * The URL goes through the arguments bundle because the framework keeps arguments when it
	 * recreates a fragment, whereas a constructor parameter would be lost.
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments imageUrl stays null, and that null is passed to getSizedImageUrl in
		// onActivityCreated.
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final View v = inflater.inflate(R.layout.album_item_layout, container, false);
		imageView = (ImageView) v.findViewById(R.id.image);
		attacher = new ImageAttacher(imageView);
		ImageTapListener onPhotoTapListener = new ImageTapListener(this);
		attacher.setOnPhotoTapListener(onPhotoTapListener);
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.debug("url %s", imageUrl);
		int screenWidth = ImageUtils.getScreenWidth(getActivity());
		int screenheight = ImageUtils.getScreenHeight(getActivity());
		String url = ImageUtils.getSizedImageUrl(getActivity(), imageUrl, screenWidth, screenheight);
		// A loading placeholder shows while fetching, and the launcher icon shows for an empty URI
		// or a failed load. Both memory and disk caching are on, so a revisited page can be served
		// from cache.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.empty_photo).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisk(true).build();
		// loadImage does not bind the result to imageView; the loaded bitmap is delivered only to
		// ImageLoadListener, which receives this fragment.
		ImageLoader.getInstance().loadImage(url, options, new ImageLoadListener(this));
	}
}
