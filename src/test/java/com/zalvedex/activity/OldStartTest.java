/*
 * Checks the older start screen, IndexActivity, in two outcomes: with the server up it opens
 * HomeActivity and finishes once the lists are loaded, and with the server stopped it shows a
 * network prompt whose buttons open the Wi-Fi settings or finish. The second test first nulls
 * DataRepository's cached lists through reflection so that the failure is reached.
 */
package com.zalvedex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.zalvedex.ServerTestCase;
import com.zalvedex.cache.DataRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** The older version's start: IndexActivity preloads the lists, then opens HomeActivity or the network prompt. */
public class OldStartTest extends ServerTestCase {

	@Test
	public void preloadsTheListsThenOpensTheHomeScreen() {
		final IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		// peek leaves the intent in place, so getNextStartedActivity below still returns it.
		waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);
		Intent home = shadowOf(index).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(index.isFinishing());
		assertTrue(DataRepository.getAllCategories().size() > 0);
	}

	@Test
	public void withTheServerDownItOffersTheNetworkSettingsOrQuits() throws Exception {
		server.stop();
		// Lists cached by an earlier test would hide the failure.
		for (String name : new String[] {"cities", "topCategories", "allCategories", "secondCategories", "natureAreas"}) {
			Field field = DataRepository.class.getDeclaredField(name);
			field.setAccessible(true);
			// The fields are set on the instance from getInstance(); each name must match a field
			// of DataRepository or getDeclaredField throws NoSuchFieldException.
			field.set(DataRepository.getInstance(), null);
		}
		final IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您的网络没有设置好，是否现在去设置？", shadowOf(prompt).getMessage().toString());
		// No screen is started while the prompt is up.
		assertFalse(shadowOf(index).getNextStartedActivity() != null);

		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs what the click queued on the main looper before the started intent and the
		// finishing state are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.settings.WIFI_SETTINGS", shadowOf(index).getNextStartedActivity().getAction());
		assertFalse(index.isFinishing());
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(index.isFinishing());
	}
}
