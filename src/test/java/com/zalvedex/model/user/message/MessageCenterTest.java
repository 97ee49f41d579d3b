/*
 * Checks the message centre by reading rows out of the list adapter and comparing them with the
 * messages the test server keeps in its store. The register helper goes through the server's
 * verify-code and register acts. A second user registered with the first user's phone as
 * recommender gives the first user two messages. The second test puts twenty extra messages into
 * the store directly, waits for the first page of twenty rows, then triggers loading more and
 * expects one further row.
 */
package com.zalvedex.model.user.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.api.UserApi;
import com.zalvedex.model.user.AccountCase;
import com.zalvedex.mtools.dao.UserDao;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.utils.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The message centre: the user's messages listed, one read in detail and marked read; another's refused. */
public class MessageCenterTest extends AccountCase {

	@Test
	public void messagesAreListedReadInDetailAndMarkedRead() throws Exception {
		register("xiaotang", "13800000081", "");
		register("xiaosong", "13800000082", "13800000081");
		// Signing in through UserApi and storing the user in UserDao skips the login screen, so
		// the me tab opens already signed in.
		UserSession.user = UserApi.login("xiaotang", "secret1");
		new UserDao(app).insertUser(UserSession.user);
		String uid = UserSession.user.getUid();

		MessageCenterActivity center = fromMeTab(R.id.bt_personal_message, MessageCenterActivity.class);
		AdapterView<?> list = (AdapterView<?>) center.findViewById(R.id.lv_goods);
		waitFor(() -> rowTexts(list, R.id.message_item_title_tv).size() == 2);
		assertEquals(Arrays.asList("邀请奖励到账", "欢迎加入"), rowTexts(list, R.id.message_item_title_tv));
		// The row clicked is the one whose detail opens with the title awaited below, and its
		// record is the user's first in the store.
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list);
		row.findViewById(R.id.message_item_all_message_ll).performClick();
		// The store keeps is_read as the strings "1" and "0": the clicked message turns "1" and
		// the user's other message stays "0".
		waitFor(() -> "1".equals(server.getStore().where("messages", "uid", uid).get(0).get("is_read").getAsString()));
		assertEquals("0", server.getStore().where("messages", "uid", uid).get(1).get("is_read").getAsString());

		MessageCenterDetailActivity detail = next(center, MessageCenterDetailActivity.class);
		waitFor(() -> text(detail, R.id.message_dateil_title_tv).equals("欢迎加入"));

		// The second record with the welcome title belongs to the other registered user; opening
		// its id directly must end in a non-empty toast.
		Bundle other = new Bundle();
		other.putString("id", server.getStore().where("messages", "title", "欢迎加入").get(1).get("id").getAsString());
		Robolectric.buildActivity(MessageCenterDetailActivity.class, new Intent().putExtra("bundle", other)).setup();
		waitFor(() -> toasts().size() > 0);
		assertTrue(toasts().get(0).length() > 0);
	}

	@Test
	public void pullingUpAddsTheNextPageToTheMessagesShown() throws Exception {
		register("xiaoliu", "13800000083", "");
		UserSession.user = UserApi.login("xiaoliu", "secret1");
		new UserDao(app).insertUser(UserSession.user);
		for (int i = 0; i < 20; i++) {
			JsonObject message = new JsonObject();
			message.addProperty("uid", UserSession.user.getUid());
			message.addProperty("title", "通知" + i);
			message.addProperty("content", "");
			message.addProperty("is_read", "0");
			// Every record is built with the same fields the server's own messages carry, so the
			// list can render these rows like any other.
			message.addProperty("time", i);
			server.getStore().insert("messages", "id", message);
		}

		MessageCenterActivity center = fromMeTab(R.id.bt_personal_message, MessageCenterActivity.class);
		AdapterView<?> list = (AdapterView<?>) center.findViewById(R.id.lv_goods);
		waitFor(() -> rowTexts(list, R.id.message_item_title_tv).size() == 20);
		((XListViewListener) center.getSupportFragmentManager().findFragmentById(R.id.activity_main_content)).onLoadMore();
		waitFor(() -> rowTexts(list, R.id.message_item_title_tv).size() == 21);
		assertTrue(rowTexts(list, R.id.message_item_title_tv).contains("通知19"));
	}

	/**
	 * Asks the server for a code for the phone, then registers with that code. Every user gets the
	 * password secret1, which the tests then sign in with.
	 */
	private void register(String name, String phone, String recommender) throws Exception {
		String code = act("user_verify_code", "mobile", phone).getString("data");
		act("user_register_with_code", "mobile", phone, "password", "secret1", "user_name", name, "code", code,
				"recommend_phone", recommender);
	}
}
