/*
 * Covers the update path. The settings button asks the test server for the latest version, and a
 * newer one makes the screen toast and start DownloadService with the package URL. The service
 * downloads to its files directory, or to external storage when StatFs reports room there, then
 * starts an install view intent. Its progress notification, the DownloadDao record and its
 * self-stop are checked on the way. UserSession.user is static and is cleared after each test.
 */
package com.zalvedex.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.zalvedex.ServerTestCase;
import com.zalvedex.api.UserApi;
import com.zalvedex.model.setting.SettingsActivity;
import com.zalvedex.mtools.dao.DownloadDao;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.DownloadInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The update: the settings screen's version check, then DownloadService's download and install request. */
public class UpdateDownloadTest extends ServerTestCase {

	@After
	public void logOut() {
		UserSession.user = null;
	}

	@Test
	public void newerVersionIsDownloadedInTheBackgroundAndOfferedForInstall() throws Exception {
		JsonObject newer = new JsonObject();
		newer.addProperty("version", "1.1");
		newer.addProperty("desc", "修复问题");
		newer.addProperty("url", "apk/app-1.1.apk");
		server.getStore().table("versions").add(newer);
		new UserDao(RuntimeEnvironment.getApplication())
				.insertUser(UserApi.register("sun@example.com", "13800000006", "pw", "xiaosun"));

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.bt_check_update).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return lastToast().equals("发现新版本，正在后台下载");
			}
		});
		// The screen only starts the service; the test then builds the service itself from that
		// same intent.
		Intent start = shadowOf(settings).getNextStartedService();
		assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
		String url = start.getStringExtra("httpurl");
		assertEquals("http://127.0.0.1:" + server.getPort() + "/apk/app-1.1.apk", url);

		ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class, start).create();
		final DownloadService service = controller.get();
		// Flags 0 and start id 1; this runs the download start.
		controller.startCommand(0, 1);
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// The progress notification uses id 0, and tapping it opens IndexActivity.
		Notification notification = shadowOf(notifications).getNotification(0);
		assertEquals(IndexActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// The download runs in the background; the install request appearing is the sign that it
		// has ended.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(service).peekNextStartedActivity() != null;
			}
		});
		Intent install = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// No external storage stats are registered in this test, so the package lands in the app's
		// files directory as demoapp.apk.
		assertEquals(new File(service.getFilesDir(), "demoapp.apk"), apk);
		// The server's package body is this text, so reading the whole file back shows that all of
		// it arrived.
		assertEquals("placeholder update package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

		DownloadInfo recorded = new DownloadDao(service).queryByUrl(url);
		// End position and completed size both equal the file length, so the record shows the
		// download as complete.
		assertEquals(apk.length(), recorded.getEndPos());
		assertEquals(apk.length(), recorded.getCompeleteSize());
		// Once at 100%, the notification goes and the service stops itself.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(service).getNextStoppedService() != null;
			}
		});
		// Once the notification is cancelled, the shadow returns null for id 0.
		assertNull(shadowOf(notifications).getNotification(0));
	}

	@Test
	public void withRoomOnExternalStorageTheUpdateIsWrittenThere() throws Exception {
		File external = Environment.getExternalStorageDirectory();
		// The arguments are path, block count, free blocks and available blocks. Registering them
		// makes StatFs report free space under external storage, which sends the file there.
		ShadowStatFs.registerStats(external, 1024, 1024, 1024);
		String url = "http://127.0.0.1:" + server.getPort() + "/apk/app-1.1.apk";
		final DownloadService service = Robolectric.buildService(DownloadService.class,
				new Intent().putExtra("httpurl", url)).create().startCommand(0, 1).get();

		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(service).peekNextStartedActivity() != null;
			}
		});
		File apk = new File(shadowOf(service).getNextStartedActivity().getData().getPath());
		// The file goes into the demoapp subfolder of external storage rather than the files
		// directory.
		assertEquals(new File(external, "demoapp/demoapp.apk"), apk);
		assertEquals("placeholder update package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void noDownloadWhenTheVersionIsCurrentOrTheCheckFails() {
		// The first check sees the version record the server starts with and reports it as
		// current.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		settings.findViewById(R.id.bt_check_update).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return lastToast().equals("当前已是最新版本");
			}
		});

		// The server has no version to offer: its reply is refused.
		server.getStore().table("versions").remove(0);
		settings.findViewById(R.id.bt_check_update).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return lastToast().equals("检查更新失败，请稍后再试");
			}
		});
		// Neither check started the download service.
		assertNull(shadowOf(settings).getNextStartedService());
	}
}
