package com.zalvedex.model.find.home.zone;

/**
 * Starts a new post from a zone's header: with pictures from the album or a photo from the camera.
 */
public interface PhotoPicker {

	void pickPhotoFromAlbum();

	void takePhoto();
}
