/*
 * Walks one user through posting in a channel and deleting the post. The Photos provider answers
 * media-store queries from the static `pictures` array, so the array must be filled before the
 * provider is registered. The test builds each started screen by hand from the intent its parent
 * started. It then passes that screen's result intent back through `receiveResult`, which lets the
 * channel open the writer and the writer show its previews. Along the way it checks pick counts,
 * the rows in the writer's grid, the refusal of an empty post, the stored post and its removal.
 */
package com.zalvedex.model.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.common.pick.PickFromAlbumActivity_;
import com.zalvedex.model.common.pick.PickFromAlbumPicGridActivity_;
import com.zalvedex.model.find.home.albumfromcamerapreview.FindCameraImagePagerActivity_;
import com.zalvedex.model.find.home.albumlocalpreview.LocalImagePreviewPagerActivity_;
import com.zalvedex.model.find.home.home.FindHomeActivity_;
import com.zalvedex.model.find.home.index.FindHomeIndexActivity;
import com.zalvedex.model.find.push.FindPushActivtiy_;
import com.zalvedex.vo.UploadImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

/** A post with photos from the album and the camera, written in a channel: refused empty, shown, deleted. */
public class FindPostTest extends FindTestCase {

	/**
	 * Static because the provider is created without arguments by `setupContentProvider`; `query`
	 * reads it on every call.
	 */
	static String[] pictures;

	/** The media store: one album of three photos, no thumbnails; a file for the camera is scanned as it is. */
	public static final class Photos extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor takes the caller's columns, and rows are added only when exactly eight
			// are asked for, so any other query gets an empty cursor. With three pictures and
			// eight columns, three rows come back.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; projection.length == 8 && i < pictures.length; i++) {
				// All rows share "7" and "相机" in the fifth and sixth places and carry the picture
				// path seventh, and the test then waits for exactly one album row.
				cursor.addRow(new Object[] { "p" + i, 0, 0, String.valueOf(i + 1), "7", "相机", pictures[i], "1700000000" });
			}
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Whatever method is called, the bundle carries a file Uri for the path given in
			// `arg`.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			// Returning true reports the provider as loaded.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Inserts are dropped and answer null; only `query` and `call` give data.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void photosFromTheAlbumAndCameraArePostedInTheChannelAndTheOwnerDeletesThePost() throws Exception {
		// Three real JPEG files, so the app can open each picked path.
		pictures = new String[] { picture("a"), picture("b"), picture("c") };
		// Media-store content URIs now resolve to Photos.
		Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
		// A mounted external storage state lets the app's storage checks pass.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String uid = member("xiaofa", "1", "", "");
		FindHomeIndexActivity hub = open(FindHomeIndexActivity.class);
		AdapterView<?> channels = (AdapterView<?>) hub.findViewById(R.id.find_chanel_type_isgv);
		// Position 1 of the eight channels is clicked, and the stored post later carries typeId
		// "2".
		waitForRows(channels, 8);
		channels.performItemClick(null, 1, 1);
		FindHomeActivity_ channel = next(hub);
		PullToRefreshGridView feed = (PullToRefreshGridView) channel.findViewById(R.id.find_home_list_ptgv);
		// An empty channel shows its tips view, so this waits until the feed has loaded once.
		waitForToastOrTips(channel);

		channel.findViewById(R.id.take_pic_bt).performClick();
		channel.findViewById(R.id.take_pic_from_album_bt).performClick();
		// `started` drains the queue and keeps the last request, here the album picker.
		ShadowActivity.IntentForResult pick = started(channel);
		PickFromAlbumActivity_ albums = Robolectric.buildActivity(PickFromAlbumActivity_.class, pick.intent).setup().get();
		AdapterView<?> albumList = (AdapterView<?>) albums.findViewById(R.id.picfromalbum_lv);
		// One album, because all three rows share the album values.
		waitForRows(albumList, 1);
		albumList.performItemClick(null, 0, 0);
		PickFromAlbumPicGridActivity_ grid = next(albums);
		AdapterView<?> photos = (AdapterView<?>) grid.findViewById(R.id.photo_gridview);
		photos.performItemClick(null, 0, 0);
		// One photo ticked gives the count 1 in the confirm button.
		assertEquals("确定(1)", text(grid, R.id.confrim_bt));
		grid.findViewById(R.id.bt_left).performClick();
		// Back in the albums, the same album again: the saved pick counts once.
		albumList.performItemClick(null, 0, 0);
		grid = next(albums);
		assertEquals("确定(1)", text(grid, R.id.confrim_bt));
		((AdapterView<?>) grid.findViewById(R.id.photo_gridview)).performItemClick(null, 1, 1);
		grid.findViewById(R.id.confrim_bt).performClick();
		// Confirming in the grid also ends the album list, whose result carries the picks.
		assertTrue(albums.isFinishing());
		shadowOf(channel).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(albums).getResultIntent());

		// With the picks received, the channel starts the writer.
		ShadowActivity.IntentForResult push = started(channel);
		final FindPushActivtiy_ writer = Robolectric.buildActivity(FindPushActivtiy_.class, push.intent).setup().get();
		final AdapterView<?> chosen = (AdapterView<?>) writer.findViewById(R.id.find_pick_gv);
		// Three rows: the two photos and, at position 2, the tile for adding more, which appears
		// only once its item reports `isAddImages`.
		waitForRows(chosen, 3);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((UploadImage) chosen.getAdapter().getItem(2)).isAddImages();
			}
		});
		chosen.performItemClick(null, 2, 2);
		// The add tile opens a sheet dialog whose camera entry starts the capture.
		ShadowDialog.getLatestDialog().findViewById(R.id.sheet_dialog_openCamera).performClick();
		ShadowActivity.IntentForResult camera = started(writer);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Nothing writes to EXTRA_OUTPUT here, so a made picture is moved to that path before the
		// result arrives.
		new File(picture("shot")).renameTo(new File(shot.getPath()));
		// No data intent: the app reads the shot from the output path it asked for.
		shadowOf(writer).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult preview = started(writer);
		FindCameraImagePagerActivity_ shown = Robolectric.buildActivity(FindCameraImagePagerActivity_.class,
				preview.intent).setup().get();
		shown.findViewById(R.id.confrim_bt).performClick();
		shadowOf(writer).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(shown).getResultIntent());
		// Four rows after the confirmed camera preview: three photos plus the add tile.
		waitForRows(chosen, 4);

		// The first photo, unticked in the full-size preview, leaves the post.
		chosen.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult look = started(writer);
		LocalImagePreviewPagerActivity_ full = Robolectric.buildActivity(LocalImagePreviewPagerActivity_.class,
				look.intent).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return full.findViewById(R.id.right_cb).isShown();
			}
		});
		// A volume key is left to the system: the preview stays open.
		full.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// A volume key event does not finish the preview.
		assertFalse(full.isFinishing());
		((CheckBox) full.findViewById(R.id.right_cb)).setChecked(false);
		full.findViewById(R.id.find_preview_confirmbt).performClick();
		shadowOf(writer).receiveResult(look.intent, Activity.RESULT_OK, shadowOf(full).getResultIntent());
		// Back to three rows: photos b and the shot, plus the add tile.
		waitForRows(chosen, 3);

		// Sending with empty text only shows a dialog and stores nothing.
		writer.findViewById(R.id.find_home_index_right_ib).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(0, server.getStore().all("find_contents").size());

		((EditText) writer.findViewById(R.id.find_content_et)).setText("周末街拍");
		writer.findViewById(R.id.find_home_index_right_ib).performClick();
		// The writer finishes once the upload has been stored.
		waitForFinish(writer);
		JsonObject post = server.getStore().find("find_contents", "userId", uid);
		assertEquals("2", post.get("typeId").getAsString());
		assertEquals("周末街拍", post.get("content").getAsString());
		// Two images, because photo a was unticked before sending.
		assertEquals(2, post.getAsJsonArray("imgArr").size());
		// Handing the writer's result to the channel reloads the feed, which then shows the one
		// post.
		shadowOf(channel).receiveResult(push.intent, Activity.RESULT_OK, shadowOf(writer).getResultIntent());
		waitForRows(feed.getRefreshableView(), 1);

		row(feed.getRefreshableView(), 0).findViewById(R.id.find_home_delete_bt).performClick();
		AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The first item of the delete menu removes the post from the feed and from the server.
		shadowOf(menu).clickOnItem(0);
		waitForRows(feed.getRefreshableView(), 0);
		assertEquals(0, server.getStore().all("find_contents").size());
	}

	/**
	 * Polls only the visibility of the tips view.
	 */
	private static void waitForToastOrTips(final Activity channel) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return channel.findViewById(R.id.find_home_tips_tv).isShown();
			}
		});
	}
}
