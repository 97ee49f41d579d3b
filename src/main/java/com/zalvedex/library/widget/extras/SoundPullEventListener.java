package com.zalvedex.library.widget.extras;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.zalvedex.library.widget.PullToRefreshBase;

import java.util.HashMap;

/**
 * A {@link PullToRefreshBase.OnPullEventListener} implementation that will play sounds when Pull-to-Refresh events occur.
 *
 * @param <V> {@link android.view.View} which extends {@link android.view.View}
 */
public class SoundPullEventListener<V extends View> implements PullToRefreshBase.OnPullEventListener<V> {

	private final Context context;
	private final HashMap<PullToRefreshBase.State, Integer> soundIds;

	private MediaPlayer mediaPlayer;

	public SoundPullEventListener(Context context) {
		this.context = context;
		soundIds = new HashMap<PullToRefreshBase.State, Integer>();
	}

	@Override
	public final void onPullEvent(PullToRefreshBase<V> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
		// A state with no registered sound maps to null and plays nothing.
		Integer soundResId = soundIds.get(state);
		if (null != soundResId) {
			playSound(soundResId);
		}
	}

	/**
	 * Set the soundResource to be played for a given state
	 *
	 * @param state - State to register the sound for
	 * @param soundResId - Raw Resource ID of sound
	 */
	public void setSoundResource(PullToRefreshBase.State state, int soundResId) {
        // Each state holds one sound, and registering a state again replaces its earlier sound.
        soundIds.put(state, soundResId);
	}

	/**
	 * Removes all registered sounds
	 */
	public void clearSounds() {
		soundIds.clear();
	}

	/**
	 * If a sound is playing, returns the MediaPlayer currently playing it
	 *
	 * @return MediaPlayer currently playing sound
	 */
	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	/**
	 * Any previous player is stopped and released before a new one is created, so at most one
	 * MediaPlayer is held and a new event cuts off a sound still playing.
	 */
	private void playSound(int resId) {
		if (null != mediaPlayer) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		// MediaPlayer.create returns null if the resource cannot be prepared; then nothing plays,
		// and the next call skips the release.
		mediaPlayer = MediaPlayer.create(context, resId);
		if (null != mediaPlayer) {
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
					if (mediaPlayer == mp) {
						mediaPlayer = null;
					}
				}
			});
			mediaPlayer.start();
		}
	}
}
