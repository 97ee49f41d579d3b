/*
 * Tests the settings screens reached through fromMeTab: the update check, the about page, and
 * FeedBackActivity_ with its checks, picture, submit and reply list. A picture is attached by
 * writing a bitmap into the activity's currentFile and calling onCameraResult with RESULT_OK, as a
 * camera result would arrive. The test then waits for imageFiles to hold it. The last test
 * recreates the screen twice and checks that the picture is still counted and sent.
 */
package com.zalvedex.model.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshListView;
import com.zalvedex.model.user.AccountCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The settings: the about page, the version check, and feedback with a picture, refused when empty, and its answers. */
public class SettingsTest extends AccountCase {

	@Test
	public void aboutPageShowsTheServersTextAndTheVersionIsChecked() {
		logIn("xiaodu", "13800000121");
		SettingsActivity settings = fromMeTab(R.id.bt_settings, SettingsActivity.class);
		click(settings, R.id.bt_check_update);
		// The version check answers with the already-latest toast.
		toast("当前已是最新版本");
		click(settings, R.id.bt_about);
		AboutActivity about = next(settings, AboutActivity.class);
		// The about text arrives from the server after the screen opens, so it is waited for.
		waitFor(() -> text(about, R.id.tv_info).contains("周边商家"));
		assertTrue(text(about, R.id.tv_service).contains("400-000-0000"));
	}

	@Test
	public void feedbackWithAPictureIsSentOnlyWithTextAndContactAndItsAnswerListed() throws Exception {
		String uid = logIn("xiaozeng", "13800000122");
		SettingsActivity settings = fromMeTab(R.id.bt_settings, SettingsActivity.class);
		click(settings, R.id.bt_feed_back);
		// The screen started is the FeedBackActivity_ subclass, used here through
		// FeedBackActivity.
		FeedBackActivity feedback = next(settings, FeedBackActivity_.class);
		type(feedback, R.id.et_feed_back, "配送很快");
		// With text but no contact, the refusal shows in a dialog, not a toast.
		click(feedback, R.id.feedback_commit_bt);
		assertEquals("联系方式不能为空", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText());
		type(feedback, R.id.contact_et, "13800000122");
		// Once the contact is given, a single space still counts as no text.
		type(feedback, R.id.et_feed_back, " ");
		click(feedback, R.id.feedback_commit_bt);
		assertEquals("请至少输入1个字", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText());

		// A picture as the camera leaves it (the stand-in has no camera).
		feedback.currentFile = new File(app.getCacheDir(), "shot.jpg");
		try (FileOutputStream out = new FileOutputStream(feedback.currentFile)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The data intent is null, so the picture is taken from currentFile.
		feedback.onCameraResult(Activity.RESULT_OK, null);
		// imageFiles may fill after the call returns, so it is waited for.
		waitFor(() -> feedback.imageFiles.size() == 1);
		type(feedback, R.id.et_feed_back, "配送很快");
		click(feedback, R.id.feedback_commit_bt);
		toast("提交成功，感谢您的反馈");
		// The stored feedback keeps the contact and one image.
		JsonObject kept = server.getStore().find("feedbacks", "uid", uid);
		assertEquals("13800000122", kept.get("contact").getAsString());
		assertEquals(1, kept.getAsJsonArray("images").size());

		// A reply is added straight to the stored feedback, and the list screen reads it from
		// there.
		JsonObject answer = new JsonObject();
		answer.addProperty("content", "感谢支持");
		answer.addProperty("dateline", 0);
		kept.add("reply", new JsonArray());
		kept.getAsJsonArray("reply").add(answer);
		click(feedback, R.id.feedback_loadingmore_bt);
		FeedBackListAcitivity list = next(feedback, FeedBackListAcitivity_.class);
		AdapterView<?> rows = ((PullToRefreshListView) list.findViewById(R.id.feedback_list_ptlv)).getRefreshableView();
		// The rows are expected to hold only the reply's content.
		waitFor(() -> rowTexts(rows, R.id.feedback_item_feedcontent_tv).equals(Arrays.asList("感谢支持")));
	}

	@Test
	public void aFeedbacksPictureStaysWhenTheScreenIsTurnedTwice() throws Exception {
		String uid = logIn("xiaoxu", "13800000123");
		SettingsActivity settings = fromMeTab(R.id.bt_settings, SettingsActivity.class);
		click(settings, R.id.bt_feed_back);
		ActivityController<FeedBackActivity_> screen = Robolectric.buildActivity(FeedBackActivity_.class,
				shadowOf(settings).getNextStartedActivity()).setup();
		FeedBackActivity feedback = screen.get();
		feedback.currentFile = new File(app.getCacheDir(), "turned.jpg");
		try (FileOutputStream out = new FileOutputStream(feedback.currentFile)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		feedback.onCameraResult(Activity.RESULT_OK, null);
		waitFor(() -> feedback.imageFiles.size() == 1);

		// Each recreate rebuilds the activity from its saved state.
		screen.recreate();
		// The picture and one add tile.
		assertEquals(2, ((GridView) screen.get().findViewById(R.id.feedback_pick_gv)).getAdapter().getCount());
		// The second turn checks that the picture survives a state that was itself restored.
		screen.recreate();
		FeedBackActivity turned = screen.get();
		idle();
		type(turned, R.id.contact_et, "13800000123");
		type(turned, R.id.et_feed_back, "包装破了");
		click(turned, R.id.feedback_commit_bt);
		toast("提交成功，感谢您的反馈");
		// The picture kept through both turns is sent with the feedback.
		assertEquals(1, server.getStore().find("feedbacks", "uid", uid).getAsJsonArray("images").size());
	}
}
