/*
 * Keeps bitmaps as JPEG files in a ".cache" folder under the app directory, one file per image
 * address: save writes through SystemImageUtil, load decodes the file back, and clear deletes
 * files. Save and load find the same file only because both name it through fileOf.
 */
package com.zalvedex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalvedex.utils.SystemImageUtil;
import com.zalvedex.utils.UserSession;

import java.io.File;

/**
 * 图片的磁盘缓存，文件名取自图片地址
 */
public final class ImageStore {
	private static final String STORE_DIR = UserSession.appDir + File.separator + ".cache";

	private static File fileOf(String url) {
		// The file name is the address's String hash in hex, e.g. a hash of 255 gives "ff"; a
		// negative hash gives eight hex digits.
		return new File(STORE_DIR, Integer.toHexString(url.hashCode()));
	}

	public static Bitmap load(String url) {
		File file = fileOf(url);
		// Null when no file exists for the address; decodeFile also yields null for a file it
		// cannot decode.
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public static void save(Bitmap bitmap, String url) {
		File dir = new File(STORE_DIR);
		// Creates the folder before the write so the file has somewhere to go.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		SystemImageUtil.compressAndWriteJpeg(fileOf(url), bitmap);
	}

	/**
	 * 删除目录下的文件（含子目录）；dir为null时清空整个缓存
	 */
	public static void clear(File dir) {
		if (dir == null) {
			dir = new File(STORE_DIR);
		}
		File[] files = dir.listFiles();
		// listFiles gives null when the folder is missing or not a directory, leaving nothing to
		// delete.
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Empties a subfolder first, since File.delete removes a directory only when it is
			// empty.
			if (file.isDirectory()) {
				clear(file);
			}
			file.delete();
		}
	}
}
