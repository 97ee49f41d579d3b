/*
 * Opens the hub as a member with three messages and one fan, then follows the message list to the
 * fans screen and a picture preview, and clears it. Messages are seeded in the server store with
 * addressee, sender, type and an optional content id; here type "1" is the praise, "2" the follow
 * and "3" the comment. The hub's channel list is awaited first, so the message button is tapped on
 * a loaded hub.
 */
package com.zalvedex.model.find;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.model.find.home.albumnetpreview.NetImagePreviewPagerActivity_;
import com.zalvedex.model.find.home.fansorattention.FindForFansActivity;
import com.zalvedex.model.find.home.index.FindHomeIndexActivity;
import com.zalvedex.model.find.home.message.FindForMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The messages addressed to me, from the hub: a praise opens the post's picture, a follow my fans; cleared. */
public class FindMessageTest extends FindTestCase {

	@Test
	public void theHubOpensMyMessagesWhichLeadOnAndAreCleared() throws Exception {
		String friend = member("xiaoxin", "2", "", "");
		String me = member("xiaoxi", "1", "", "");
		String contentId = post(me, "1", "花");
		message(me, friend, "1", contentId, "赞了你的内容");
		message(me, friend, "3", contentId, "真好看");
		// Made last, the follow message lists first.
		message(me, friend, "2", "", "关注了你");
		JsonObject fan = new JsonObject();
		fan.addProperty("userId", friend);
		fan.addProperty("targetId", me);
		// Makes friend my fan, so the fans screen reached from the follow message has one row.
		server.getStore().insert("find_follows", "id", fan);

		FindHomeIndexActivity hub = open(FindHomeIndexActivity.class);
		waitForRows((AdapterView<?>) hub.findViewById(R.id.find_chanel_type_isgv), 8);
		hub.findViewById(R.id.find_home_index_right_ib).performClick();
		final FindForMessageActivity messages = next(hub);
		AdapterView<?> list = list(messages, R.id.find_for_message_comment_pullToRefreshView);
		waitForRows(list, 3);
		View follow = row(list, 0);
		// A follow message shows a fixed text, not the stored one.
		assertEquals("我关注你了", text(follow, R.id.find_message_item_for_content_tv));
		assertEquals("真好看", ((TextView) row(list, 1).findViewById(R.id.find_message_item_for_content_tv)).getText()
				.toString());
		// Listing the messages marks them read in the store.
		assertEquals("1", server.getStore().find("find_messages", "newsType", "3").get("read").getAsString());

		follow.findViewById(R.id.find_for_message_rl).performClick();
		FindForFansActivity fans = next(messages);
		waitForRows(list(fans, R.id.find_for_fans_attention_pullToRefreshView), 1);

		// Row 2 is the praise, which opens the post's single picture.
		row(list, 2).findViewById(R.id.find_for_message_rl).performClick();
		NetImagePreviewPagerActivity_ picture = next(messages);
		assertEquals(1, ((ViewPager) picture.findViewById(R.id.pager)).getAdapter().getCount());
		// The indicator reads position over count, here one of one.
		assertEquals("1/1", text(picture, R.id.indicator));

		messages.findViewById(R.id.find_for_message_right_bt).performClick();
		// Clearing needs the confirm; afterwards the empty-list tip shows and none of my messages
		// are left.
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitForShown(messages.getWindow().getDecorView(), R.id.find_for_message_tips_tv);
		assertEquals(0, server.getStore().where("find_messages", "userId", me).size());
	}

	/**
	 * Stores one message from from to to; contentId may be empty, as for a follow.
	 */
	private void message(String to, String from, String type, String contentId, String text) {
		JsonObject message = new JsonObject();
		message.addProperty("userId", to);
		message.addProperty("fromUserId", from);
		message.addProperty("newsType", type);
		message.addProperty("comment", text);
		message.addProperty("contentId", contentId);
		message.addProperty("create_time", 1700000000);
		server.getStore().insert("find_messages", "id", message);
	}
}
