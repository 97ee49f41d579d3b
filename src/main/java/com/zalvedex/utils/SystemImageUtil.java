/*
 * Launches the system camera, crop and gallery-pick activities for a caller Activity, and decodes,
 * shrinks and JPEG-compresses image files. Each launch method deletes and recreates its output
 * file, then starts an activity whose result comes back to the caller's onActivityResult under the
 * given request code; these methods need the constructor's Context to be an Activity. The static
 * helpers first read only an image's bounds, set an inSampleSize and decode. They then either
 * write a size-capped JPEG into the app's .thumb folder through compressAndWriteJpeg or return the
 * bitmap, while loadCompressedBitmap passes its decode through compressBitmapToLimit.
 */
package com.zalvedex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 系统图库
 * 
 */
public class SystemImageUtil {
	/**
	 * MIME type given to the crop and pick intents; the wildcard lets any image subtype match.
	 */
	public static final String imageMimeType = "image/*";
	/**
	 * The instance methods cast this to Activity, so another kind of Context makes them throw
	 * ClassCastException when they reach the cast.
	 */
	private Context context;

	public SystemImageUtil(Context context) {
		this.context = context;
	}

	// 调用系统相机活动
	public boolean startCameraCapture(File file, int requestCode) {
		boolean success = false;
		// Nothing is launched unless external storage is mounted and a file is given; otherwise
		// false is returned.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				&& file != null) {
			Logger.debug("path %s", file.getAbsolutePath());
			try {
				// Deleting and then recreating leaves an empty file at the path, so any earlier
				// capture there is dropped before the camera writes; if creation throws, false is
				// returned and no camera starts.
				file.delete();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return success;
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra("noFaceDetection", false);
			intent.putExtra("return-data", false);
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			// EXTRA_OUTPUT makes the camera write the full-size photo into this file, which the
			// caller reads when its result arrives.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			((Activity) context).startActivityForResult(intent, requestCode);
			// true only means the camera activity was started, not that a photo was taken.
			success = true;
		}
		return success;
	}

	/**
	 * Starts the system crop activity on source and asks for a square JPEG written into cropFile;
	 * returns false if storage is not mounted, either file is null, or cropFile cannot be
	 * recreated.
	 */
	public boolean startCropImage(File source, File cropFile, int requestCode) {
		boolean success = false;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			success = false;
		} else if (cropFile != null && source != null) {
			try {
				cropFile.delete();
				cropFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			// 调用系统裁剪
			Intent intent = new Intent("com.android.camera.action.CROP");
			// The source is passed as a file URI, typed with the image wildcard.
			intent.setDataAndType(Uri.fromFile(source), imageMimeType);
			intent.putExtra("crop", "true");
			// Equal aspect values ask for a square crop box.
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// The display width is used for both output sides, so a
			// 1080-pixel-wide screen requests a 1080x1080 crop.
			int displayWidth = ((Activity) context).getWindowManager()
					.getDefaultDisplay().getWidth();
			intent.putExtra("outputX", displayWidth);
			intent.putExtra("outputY", displayWidth);
			intent.putExtra("scale", true);
			intent.putExtra("scaleUpIfNeeded", true);
			// The cropped image is directed to cropFile, which the caller reads once the result
			// with requestCode arrives.
			intent.putExtra("output", Uri.fromFile(cropFile));
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
					.toString());
			intent.putExtra("return-data", false);
			((Activity) context).startActivityForResult(intent, requestCode);
			success = true;
		}
		return success;
	}

	// 从相册取图片
	public boolean startPickImage(File path, int requestCode) {
		// No storage or null check is made here, so path must be non-null because delete() is
		// called on it directly.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		try {
			// Recreating the file empties it before the picker's cropped output is written there;
			// an IOException aborts with false and nothing is launched.
			path.delete();
			path.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// As in startCropImage, the display width sets both output sides, giving a square crop as
		// wide as the screen.
		int displayWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		intent.setType(imageMimeType);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", displayWidth);
		intent.putExtra("outputY", displayWidth);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("return-data", false);
		// The picked and cropped image is directed to path through EXTRA_OUTPUT, in JPEG format.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(path));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		((Activity) context).startActivityForResult(intent, requestCode);
		// Returns true whenever the activity was started.
		return true;
	}

	/**
	 * 生成缩略图，返回缩略图路径
	 */
	public static String createThumbnail(String srcPath) {

		// 数值越高，图片像素越低
		BitmapFactory.Options newOpts = new BitmapFactory.Options();

		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，表示不去真正的解析图片，
		// 只是获取图片的头部信息，包含宽高等；
		newOpts.inJustDecodeBounds = true;
		// This bounds-only pass fills outWidth and outHeight, from which the sample size below is
		// derived.
		BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bitmap为空

		Bitmap bitmap = null;
		/** 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可 */
		int be = 1;
		// mkdir creates only the last folder, so appDir must already exist for .thumb to be made.
		File file = new File(UserSession.appDir + File.separator + ".thumb"
				+ File.separator);
		if (!file.exists()) {
			file.mkdir();
		}
		// The name is the current time in milliseconds plus the session's image suffix, so two
		// calls in the same millisecond get the same path.
		String desPath = UserSession.appDir + File.separator + ".thumb"
				+ File.separator + System.currentTimeMillis()
				+ UserSession.imageSuffix;
		// Must be false before the second decode, or that decode would again return only bounds.
		newOpts.inJustDecodeBounds = false;
		
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		
		
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		
		// 图片的大小设置为宽度为480f,高度为800f
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		int ow = newOpts.outWidth;
		int oh = newOpts.outHeight;
		if (ow > oh && ow > ww) {
			
			be = (int) (newOpts.outWidth / ww);
		} else if (ow < oh && oh > hh) {
			
			be = (int) (newOpts.outHeight / hh);
		}
		// Averages how many times the width exceeds 480 and the height exceeds 800, then
		// truncates. A 3000x4000 image gives (6.25 + 5) / 2 = 5.625, so 5, which the decoder
		// rounds down to the power of two 4 for a 750x1000 result. Small images give 0, which the
		// decoder treats like 1.
		float x = ((float) ow / 480f + (float) oh / 800f) / 2f;
		int sampleSize = (int) x;
		newOpts.inSampleSize = sampleSize;
		
		// Null when the file cannot be decoded; then nothing is written, yet desPath is still
		// returned.
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		// 压缩好比例大小后再进行质量压缩
		
		if (bitmap != null) {
			// compressAndWriteJpeg keeps the written JPEG near 100 KB.
			compressAndWriteJpeg(new File(desPath), bitmap);
		}
		return desPath;
	}

	/**
	 * 将图片解码为合适大小
	 */
	public static Bitmap decodeSampledBitmap(String srcPath) {

		// 数值越高，图片像素越低
		BitmapFactory.Options newOpts = new BitmapFactory.Options();

		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，表示不去真正的解析图片，
		// 只是获取图片的头部信息，包含宽高等；
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bitmap为空
		Bitmap bitmap = null;
		/** 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可 */
		int be = 1;
		// Reset so the next decode returns pixels rather than only bounds.
		newOpts.inJustDecodeBounds = false;
		// RGB_565 stores each pixel in two bytes instead of four, with no alpha channel.
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int ow = newOpts.outWidth;
		int oh = newOpts.outHeight;
		if (ow > oh && ow > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (ow < oh && oh > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		float x = ((float) ow / 480f + (float) oh / 800f) / 2f;
		int sampleSize = (int) x;
		// The decode always uses every second pixel on each side, so a 4000x3000 image comes back
		// as 2000x1500.
		newOpts.inSampleSize = 2;
		// Returns null if the file cannot be decoded.
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return bitmap;
	}

	/**
	 * 将图片解码为合适大小
	 */
	public static Bitmap decodeSmallBitmap(String srcPath) {

		// 数值越高，图片像素越低
		BitmapFactory.Options newOpts = new BitmapFactory.Options();

		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，表示不去真正的解析图片，
		// 只是获取图片的头部信息，包含宽高等；
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bitmap为空

		Bitmap bitmap = null;
		/** 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可 */
		int be = 1;
		newOpts.inJustDecodeBounds = false;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		float hh = 400f;// 这里设置高度为400f
		float ww = 400f;// 这里设置宽度为400f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int ow = newOpts.outWidth;
		int oh = newOpts.outHeight;
		if (ow > oh && ow > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (ow < oh && oh > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		float x = ((float) ow / 400f + (float) oh / 400f) / 2f;
		int sampleSize = (int) x;
		// As in decodeSampledBitmap, the sample size is fixed at 2, so the result has half the
		// source width and height.
		newOpts.inSampleSize = 2;// 设置缩放比例
		// Null when the file is not a decodable image.
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		return bitmap;
	}

	/**
	 * 生成缩略图，返回缩略图路径，并打印解码信息
	 */
	public static String createThumbnailLogged(String srcPath) {

		// 数值越高，图片像素越低
		BitmapFactory.Options newOpts = new BitmapFactory.Options();

		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，表示不去真正的解析图片，
		// 只是获取图片的头部信息，包含宽高等；
		newOpts.inJustDecodeBounds = true;
		// System.out output goes to the Android log.
		System.out.println("srcPath+  +" + srcPath);
		BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bitmap为空

		Bitmap bitmap;
		/** 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可 */
		int be = 1;
		// Same .thumb folder and time-based naming as createThumbnail.
		File file = new File(UserSession.appDir + File.separator + ".thumb"
				+ File.separator);
		if (!file.exists()) {
			file.mkdir();
		}
		String desPath = UserSession.appDir + File.separator + ".thumb"
				+ File.separator + System.currentTimeMillis()
				+ UserSession.imageSuffix;
		newOpts.inJustDecodeBounds = false;
		
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		
		
		float hh = 400f;// 这里设置高度为400f
		float ww = 400f;// 这里设置宽度为400f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int ow = newOpts.outWidth;
		int oh = newOpts.outHeight;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		if (ow > oh && ow > ww) {
			be = (int) (newOpts.outWidth / ww);
		} else if (ow < oh && oh > hh) {
			be = (int) (newOpts.outHeight / hh);
		}
		// Averages width and height over 400 each: 4000x3000 gives (10 + 7.5) / 2 = 8.75, so 8;
		// 1200x900 gives 2.625, so 2.
		float x = ((float) ow / 400f + (float) oh / 400f) / 2f;
		int sampleSize = (int) x;
		// Images under about 400 pixels on each side truncate to 0, which is raised to 1 here.
		if (sampleSize <= 0)
			sampleSize = 1;
		newOpts.inSampleSize = sampleSize;
		System.out.println("newOpts.inSampleSize +" + newOpts.inSampleSize
				+ srcPath + "---srcPath+" + srcPath);
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		// 压缩好比例大小后再进行质量压缩
		if (bitmap != null) {
			// When decoding fails, the path is printed and still returned even though no file was
			// written.
			compressAndWriteJpeg(new File(desPath), bitmap);
		} else {
			System.out.println("desPath+  +" + desPath);
		}
		return desPath;
	}

	/**
	 * 压缩图片质量并直接保存为文件
	 * 
	 * @param file
	 * @param image
	 */
	public static void compressAndWriteJpeg(File file, Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality starts at 80 and drops by 10 while the encoded size in whole kilobytes is over
		// 100. Integer division lets up to 103423 bytes count as 100, which stops the loop.
		int options = 80;
		image.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// A 150 KB encode at 80 is retried at 70, then 60, and so on; the last try is quality 0,
		// so a large bitmap can still exceed 100 KB.
		while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			options -= 10;
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}
		// Write failures are printed and swallowed rather than reported to the caller, and the
		// finally block closes the stream whether or not the write succeeded.
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 按屏幕宽度的四分之一缩放加载图片，再压缩图片质量
	 * 
	 * @param path
	 * @return
	 */
	public Bitmap loadCompressedBitmap(String path) {
		// Reads the bounds first, then decodes with a sample size limited by a quarter of the
		// screen width, and passes the result through compressBitmapToLimit.
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeFile(path, newOpts);
		newOpts.inJustDecodeBounds = false;
		int width = newOpts.outWidth;
		int height = newOpts.outHeight;
		int screenWidth = ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth();
		// The screen width is divided as an int before becoming a float, so 1080 gives 270. A
		// 4000x3000 image then gets 4000 / 270 = 14, which the decoder rounds down to 8. A square
		// image is scaled by its width.
		float h = screenWidth / 4;// 高度上限为屏幕宽度的四分之一
		float w = screenWidth / 4;// 宽度上限为屏幕宽度的四分之一
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;
		if (width >= height && width > w) {
			be = (int) (newOpts.outWidth / w);
		} else if (width < height && height > h) {
			be = (int) (newOpts.outHeight / h);
		}
		// Clamps to 1 so inSampleSize is never zero or negative.
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// A null decode, such as for a missing file, passes straight through, because
		// compressBitmapToLimit returns null for null.
		return compressBitmapToLimit(BitmapFactory.decodeFile(path, newOpts));
	}

	/**
	 * 压缩图片质量到限定大小
	 * 
	 * @param image
	 * @return
	 */
	private static Bitmap compressBitmapToLimit(Bitmap image) {
		if (image == null)
			return null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The first encode is at quality 100. Above 100 KB, the loop retries at 90, 80 and down to
		// 10, logging each size, and stops once the size is at or under 100 whole kilobytes.
		int options = 90;
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		while (baos.toByteArray().length / 1024 > 100 && options > 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();// 重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			Logger.debug("size==%d  options=%d",
					baos.toByteArray().length / 1024, options);
			options -= 10;
		}
		// The returned bitmap is decoded from the final JPEG bytes, so it carries the compression
		// artifacts, at the input's pixel dimensions.
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
	}
}
