package com.zalvedex.model.common.pick;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * Thumbnails and orientation of media store photos.
 */
public final class ThumbnailUtil {

	private ThumbnailUtil() {
	}

	/**
	 * The file of the media store thumbnail of a photo, or the photo's own file when the store has
	 * no thumbnail for it; null when neither is known.
	 */
	public static String getThumbnailPath(Context context, String photoId) {
		String path = queryPath(context, MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				MediaStore.Images.Thumbnails.DATA, MediaStore.Images.Thumbnails.IMAGE_ID + "=?", photoId);
		if (path == null) {
			path = queryPath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID + "=?", photoId);
		}
		return path;
	}

	private static String queryPath(Context context, android.net.Uri uri, String column, String selection,
			String id) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { column }, selection,
				new String[] { id }, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/** The clockwise rotation in degrees that the photo's EXIF orientation asks for. */
	public static int readDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/** The bitmap turned clockwise by degree; the same bitmap when there is nothing to turn. */
	public static Bitmap rotate(Bitmap bitmap, int degree) {
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
