/*
 * Loads a bitmap for an ImageView off the UI thread and sets it on that view when done. The view's
 * tag, as a string, is the key passed to CacheImage, so the tag must be set before execute is
 * called. When no bitmap comes back, the launcher icon is shown instead.
 */
package com.zalvedex.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.cache.CacheImage;

public class LoadingImage extends AsyncTask<ImageView, String, Bitmap> {
	ImageView iv = null;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Bitmap doInBackground(ImageView... params) {
		iv=params[0];
		Bitmap bmp = CacheImage.getInstance().getBitmap(iv.getTag().toString());
		return bmp;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		 if (result != null) {
             iv.setImageDrawable(new BitmapDrawable(result));
         } else {
             iv.setImageResource(R.drawable.ic_launcher);
         }
		 // Dropping the view reference after use lets the view be collected while the task object
		 // lives on.
		 iv = null;
	}

}
