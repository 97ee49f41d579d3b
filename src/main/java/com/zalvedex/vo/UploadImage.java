package com.zalvedex.vo;

import android.graphics.Bitmap;

/**
 * One cell of an image picker grid: either a picked image or the add button.
 */
public class UploadImage {
	/**
	 * True for the add button.
	 */
	boolean addImages;
	Bitmap bitmap;
	/**
	 * Local file path of the picked image.
	 */
	String imagePath;

	public boolean isAddImages() {
		return addImages;
	}

	public void setAddImages(boolean addImages) {
		this.addImages = addImages;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

}
