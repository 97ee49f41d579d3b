/*
 * One row of the album list. bind shows the album name with its count in parentheses and loads the
 * thumbnail of the album's first photo into the image view. The child views are assigned only
 * after the subclass inflates the layout, so bind must be called after that.
 */
package com.zalvedex.model.common.pick;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EViewGroup(R.layout.pickfromalbum_item_layout)
public class PicFromAlbumItemView extends LinearLayout {
	@ViewById
	TextView nameText;
	@ViewById
	ImageView thumbnail;
	private Context context;

	public PicFromAlbumItemView(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(AlbumBucket album) {
		// The grey background shows until the image loader fills the view.
		thumbnail.setBackgroundColor(getResources().getColor(R.color.grey));
		// Takes the first item, so an album with no items throws here.
		String filepath = ThumbnailUtil.getThumbnailPath(context, String.valueOf(album.getItems().get(0).getPhotoId()));
		ImageLoader.getInstance().displayImage("file:///" + filepath, thumbnail, new ThumbnailLoadListener(this));
		// Example: an album named Camera with count "12" shows "Camera(12)".
		nameText.setText(album.getName() + "(" + album.getCount() + ")");
	}
}
