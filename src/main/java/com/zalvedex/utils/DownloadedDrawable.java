/*
 * A plain white drawable that fills an image view while a BitmapDownloaderTask runs, keeping only
 * a weak reference to that task so the drawable does not keep it alive.
 */
package com.zalvedex.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

class DownloadedDrawable extends ColorDrawable {
    private final WeakReference<BitmapDownloaderTask> bitmapDownloaderTaskReference;

    public DownloadedDrawable(BitmapDownloaderTask bitmapDownloaderTask) {
        super(Color.WHITE);
        bitmapDownloaderTaskReference =
            new WeakReference<BitmapDownloaderTask>(bitmapDownloaderTask);
    }

    public BitmapDownloaderTask getBitmapDownloaderTask() {
        // Returns null once the task has been garbage-collected.
        return bitmapDownloaderTaskReference.get();
    }
}
