/*
 * Runs one auto-scroll step for OneGallery: doInBackground sleeps in waitInterval off the UI
 * thread, then onPostExecute, back on the UI thread, sends the gallery a right-key press and calls
 * startAutoScroll.
 */
package com.zalvedex.ui;

import android.os.AsyncTask;

// Waits five seconds in the background, then moves the gallery on by one item.
final class AutoScrollTask extends AsyncTask
{
    final OneGallery gallery;

    private AutoScrollTask(OneGallery gallery)
    {
        this.gallery = gallery;
        waiting = true;
    }

    AutoScrollTask(OneGallery gallery, byte byte0)
    {
        this(gallery);
    }

    private Void waitInterval()
    {
        while (waiting) 
            try
            {
                Thread.sleep(5000L);
                waiting = false;
            }
            catch (InterruptedException interruptedexception)
            {
                // An interrupt leaves waiting true, so the loop sleeps another full five seconds.
                interruptedexception.printStackTrace();
            }
        return null;
    }

    public final void restart()
    {
        waiting = true;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return waitInterval();
    }

    protected final void onPostExecute(Object obj)
    {
        // 22 is KeyEvent.KEYCODE_DPAD_RIGHT
        gallery.onKeyDown(22, null);
        gallery.startAutoScroll();
    }

    boolean waiting;
}
