package com.zalvedex.model.find;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvedex.ServerTestCase;
import com.zalvedex.api.UserApi;
import com.zalvedex.library.widget.PullToRefreshBase;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The club's tests: accounts, members and posts made on the stand-in server, and the screens' own steps. */
public abstract class FindTestCase extends ServerTestCase {

	@After
	public void logOut() {
		UserSession.user = null;
	}

	/** An account logged in as the login screen leaves it; answers its uid. */
	protected static String logIn(String name) {
		User user = UserApi.register(name + "@example.com", "1380000" + Math.abs(name.hashCode() % 10000), "pw", name);
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(user);
		UserSession.user = user;
		return user.getUid();
	}

	/** A club member as the sign-up leaves one on the server (sex "1" man, "2" woman); answers the uid. */
	protected String member(String name, String sex, String latitude, String longitude) {
		String uid = logIn(name);
		JsonObject member = new JsonObject();
		member.addProperty("userId", uid);
		member.addProperty("userName", name);
		member.addProperty("imgUrl", "find/avatar/" + uid + ".jpg");
		member.addProperty("sex", sex);
		member.addProperty("constellation", "金牛座");
		member.addProperty("latitude", latitude);
		member.addProperty("longitude", longitude);
		member.addProperty("create_time", 1700000000);
		member.add("types", new JsonArray());
		server.getStore().insert("find_users", "userId", member);
		UserSession.user.setUserId(uid);
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(UserSession.user);
		new PrefsUtils(RuntimeEnvironment.getApplication()).setHeadPortrait(uid, "find/avatar/" + uid + ".jpg");
		return uid;
	}

	/** A post with one picture, as the feed's upload leaves it; answers its id. */
	protected String post(String uid, String typeId, String content) {
		JsonObject post = new JsonObject();
		post.addProperty("userId", uid);
		post.addProperty("typeId", typeId);
		post.addProperty("content", content);
		post.addProperty("create_time", 1700000000);
		JsonArray images = new JsonArray();
		images.add("find/content/" + content + ".jpg");
		post.add("imgArr", images);
		return server.getStore().insert("find_contents", "id", post).get("id").getAsString();
	}

	/** A picture file on the device, as the camera or the album leaves one. */
	protected static String picture(String name) throws Exception {
		File file = new File(UserSession.imageDir, name + ".jpg");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getAbsolutePath();
	}

	/** The screen started last (for a result or not), with its request. */
	protected static ShadowActivity.IntentForResult started(Activity from) {
		ShadowActivity.IntentForResult last = null;
		while (shadowOf(from).peekNextStartedActivityForResult() != null) {
			last = shadowOf(from).getNextStartedActivityForResult();
		}
		return last;
	}

	/** Starts the screen that the activity started last, with its intent. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		Intent intent = started(from).intent;
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the screen that the activity starts once the server has answered. */
	protected static <T extends Activity> T nextAfterReply(final Activity from) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(from).peekNextStartedActivityForResult() != null;
			}
		});
		return next(from);
	}

	protected static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Scrolling to the end of the list, as the list reports it to its listener. */
	protected static void pullUp(PullToRefreshBase<?> list) throws Exception {
		Field listener = PullToRefreshBase.class.getDeclaredField("onRefreshListener2");
		listener.setAccessible(true);
		@SuppressWarnings("unchecked")
		PullToRefreshBase.OnRefreshListener2<View> end = (PullToRefreshBase.OnRefreshListener2<View>) listener.get(list);
		end.onPullUpToRefresh((PullToRefreshBase<View>) list);
	}

	/** Pulls the zone up while the server fails on the post (its pictures gone), then again once it serves it. */
	protected void pullUpAfterAFailure(Activity screen, int listId, int tipsId, String postId) throws Exception {
		// A first page that the screen still reloads lands before.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() >= end);
		JsonObject post = server.getStore().find("find_contents", "id", postId);
		JsonElement pictures = post.remove("imgArr");
		pullUp((PullToRefreshBase<?>) screen.findViewById(listId));
		waitForShown(screen.getWindow().getDecorView(), tipsId);
		post.add("imgArr", pictures);
		pullUp((PullToRefreshBase<?>) screen.findViewById(listId));
	}

	/** The list of a pull-to-refresh grid, once the screen shows it. */
	protected static AdapterView<?> list(final Activity activity, final int id) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.findViewById(id) != null;
			}
		});
		return ((PullToRefreshGridView) activity.findViewById(id)).getRefreshableView();
	}

	/** The row that the list shows at position. */
	protected static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Waits until the list shows count rows. */
	protected static void waitForRows(final AdapterView<?> list, final int count) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
	}

	/** Waits until the view under id in parent is shown. */
	protected static void waitForShown(final View parent, final int id) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return parent.findViewById(id).getVisibility() == View.VISIBLE;
			}
		});
	}

	protected static void waitForFinish(final Activity activity) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	protected static void waitForToast(final String text) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return toasts().contains(text) || ShadowToast.showedToast(text);
			}
		});
	}
}
