package com.zalvedex.model.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ServerTestCase;
import com.zalvedex.ac.R;
import com.zalvedex.api.UserApi;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.form.User;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The goods tests: a community is chosen (湖滨花园, served by 邻家便利店), no one is signed in. */
public abstract class GoodsTestCase extends ServerTestCase {

	@Before
	public void chooseCommunity() {
		UserSession.user = null;
		new UserCookie(RuntimeEnvironment.getApplication()).saveCookieLocation("1", "杭州市", "2", "上城区", "3",
				"湖滨花园", "2", "湖滨生活圈");
		new UserCookie(RuntimeEnvironment.getApplication()).restoreLocation();
	}

	/** Registers and signs in a user with score points; returns the user. */
	protected User logIn(int score) {
		User user = UserApi.register("goods@example.com", "13800000021", "pw", "xiaogoods");
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(user);
		UserSession.user = user;
		server.getStore().find("users", "uid", user.getUid()).addProperty("score", score);
		return user;
	}

	/** Starts the activity that from started last, after checking its class. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("not started: " + type.getSimpleName() + ", but " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The text of the view textId in each row the list's adapter makes (header and footer rows have none). */
	protected static List<String> rowTexts(AdapterView<?> list, int textId) {
		List<String> texts = new ArrayList<String>();
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			TextView text = (TextView) adapter.getView(i, null, list).findViewById(textId);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/** Waits until the list shows rows with the view textId. */
	protected static List<String> waitForRows(final AdapterView<?> list, final int textId) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !rowTexts(list, textId).isEmpty();
			}
		});
		return rowTexts(list, textId);
	}

	/** The text of the last toast (the app's toasts carry it in a custom view). */
	protected static String lastToast() {
		List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		return toasts.isEmpty() ? "" : ((TextView) toasts.get(toasts.size() - 1).getView().findViewById(R.id.TextViewInfo))
				.getText().toString();
	}
}
