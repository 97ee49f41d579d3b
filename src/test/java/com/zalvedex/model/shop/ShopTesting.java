package com.zalvedex.model.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.api.UserApi;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.vo.form.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the shop screens' tests share: a logged-in user, the screens opened, and the rows a list shows. */
public abstract class ShopTesting extends ServerTestCase {

	protected static User login(String name) {
		User user = UserApi.register(name + "@example.com", "1390000" + (1000 + name.length()), "pw", name);
		new UserDao(RuntimeEnvironment.getApplication()).insertUser(user);
		return user;
	}

	/** A plain screen to open the shop screens from, as Navigator's callers do. */
	protected static Activity launcher() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** Starts the activity that the given one asked for last, after checking that it is of the type. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("not started: " + type.getSimpleName() + " but " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits until the list shows rows with the text textId, and gives their texts. */
	protected static List<String> rows(final AdapterView<?> list, final int textId) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !texts(list, textId).isEmpty();
			}
		});
		return texts(list, textId);
	}

	protected static List<String> texts(AdapterView<?> list, int textId) {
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

	/** Clicks the row that shows text (its position counted as the list counts it). */
	protected static void clickRow(AdapterView<?> list, int textId, String text) {
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView view = (TextView) adapter.getView(i, null, list).findViewById(textId);
			if (view != null && text.equals(view.getText().toString())) {
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}
}
