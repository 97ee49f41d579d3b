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

	/** Clicks the row that shows text (its position counted as the list counts it). */
	protected static void clickRow(AdapterView<?> list, int textId, String text) {
		int position = position(list, textId, text);
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
	}

	/** The position of the row that shows text. */
	protected static int position(AdapterView<?> list, int textId, String text) {
		Adapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView view = (TextView) adapter.getView(i, null, list).findViewById(textId);
			if (view != null && text.equals(view.getText().toString())) {
				return i;
			}
		}
		throw new AssertionError("no row " + text);
	}
}
