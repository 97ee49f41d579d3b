/*
 * Follows a signed-in member from the start screen through the home tab to the find hub, then into
 * one channel's feed, the whole paged feed, a praise and a post's detail. The server store is
 * seeded with twelve posts, a winner row and one message for the reader before any screen opens,
 * and the saved community cookie lets the start screen pass to the home tab. Each screen is
 * reached by a click and next, and lists are read only after waitForRows, as they fill from server
 * replies.
 */
package com.zalvedex.model.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvedex.ac.HomeActivity;
import com.zalvedex.ac.IndexActivity;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.mtools.dao.UserCookie;
import com.zalvedex.model.find.home.home.FindHomeActivity_;
import com.zalvedex.model.find.home.home.FindHomeContentDetailActivity_;
import com.zalvedex.model.find.home.index.FindHomeIndexActivity;
import com.zalvedex.vo.FindList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** From the home tab to the hub: its channels, activity, winners and news count; a channel's feed and the whole feed with paging, praise and detail. */
public class FindFeedTest extends FindTestCase {

	@Test
	public void theHubLeadsToAChannelAndTheFeedPagesPraisesAndOpensADetail() throws Exception {
		String author = member("xiaozuo", "2", "", "");
		for (int i = 1; i <= 12; i++) {
			// Posts 1 to 3 go to channel "1" and posts 4 to 12 to channel "2".
			post(author, i <= 3 ? "1" : "2", "post" + i);
		}
		JsonObject shake = new JsonObject();
		shake.addProperty("userName", "小王");
		server.getStore().insert("find_shakes", "id", shake);
		// The reader is made last and is the one whose praise is stored later.
		String reader = member("xiaodu", "1", "", "");
		JsonObject message = new JsonObject();
		message.addProperty("userId", reader);
		// An unread message for the reader gives the hub its message icon.
		server.getStore().insert("find_messages", "id", message);

		new UserCookie(RuntimeEnvironment.getApplication()).saveCookieLocation("1", "杭州市", "2", "上城区", "3", "湖滨花园",
				"2", "湖滨生活圈");
		HomeActivity home = next(open(IndexActivity.class));
		home.findViewById(R.id.index_action_find).performClick();
		final FindHomeIndexActivity hub = next(home);
		AdapterView<?> channels = (AdapterView<?>) hub.findViewById(R.id.find_chanel_type_isgv);
		// Eight channels are listed; the first one's name later titles the channel page.
		waitForRows(channels, 8);
		assertEquals("穿搭", ((TextView) row(channels, 0).findViewById(R.id.find_type_icon_tv)).getText().toString());
		assertEquals("恭喜 小王 中奖", text(hub, R.id.find_home_index_culb_winners_tv));
		// The badge drawable, rather than any text, shows that a message waits.
		assertEquals(R.drawable.find_have_message, shadowOf(hub.findViewById(R.id.find_home_index_right_ib).getBackground())
				.getCreatedFromResId());

		hub.findViewById(R.id.find_home_index_culb_title_activity_iv).performClick();
		// The activity banner opens a web page whose address rides in the "bundle" extra.
		assertEquals("http://127.0.0.1/club/weekend.html", started(hub).intent.getBundleExtra("bundle").getString("url"));

		channels.performItemClick(null, 0, 0);
		FindHomeActivity_ channel = next(hub);
		assertEquals("穿搭", text(channel, R.id.tv_title));
		PullToRefreshGridView channelList = (PullToRefreshGridView) channel.findViewById(R.id.find_home_list_ptgv);
		waitForRows(channelList.getRefreshableView(), 3);
		// The channel holds posts 1 to 3, newest first, so post3 leads.
		assertEquals("post3", item(channelList, 0).getContent());

		hub.findViewById(R.id.find_home_index_culb_rl).performClick();
		FindHomeActivity_ feed = next(hub);
		PullToRefreshGridView list = (PullToRefreshGridView) feed.findViewById(R.id.find_home_list_ptgv);
		final AdapterView<?> grid = list.getRefreshableView();
		// The first page holds ten posts, the newest, post12, on top.
		waitForRows(grid, 10);
		assertEquals("post12", item(list, 0).getContent());
		pullUp(list);
		// One pull fetches the last two, 10 + 2 = 12; the next pull finds none and says so.
		waitForRows(grid, 12);
		pullUp(list);
		waitForToast("没有更多内容了");

		final View second = row(grid, 1);
		second.findViewById(R.id.find_home_praise_bt).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "已赞".equals(text(second, R.id.find_home_praise_bt_icon_tv));
			}
		});
		// Row 1 is post11, stored with content id "11", and its praise is stored under the reader.
		assertEquals(reader, server.getStore().find("find_praises", "contentId", "11").get("userId").getAsString());
		// The row's count rises from 0 to 1 with the praise.
		assertEquals("1", text(second, R.id.find_praise_count_tv));

		// The detail screen lists just the tapped post.
		grid.performItemClick(null, 1, 1);
		FindHomeContentDetailActivity_ detail = next(feed);
		PullToRefreshGridView detailList = (PullToRefreshGridView) detail.findViewById(R.id.find_home_list_ptgv);
		waitForRows(detailList.getRefreshableView(), 1);
		assertEquals("post11", item(detailList, 0).getContent());
		assertEquals("1", item(detailList, 0).getIsLink());
	}

	private static FindList item(PullToRefreshGridView list, int position) {
		return (FindList) list.getRefreshableView().getAdapter().getItem(position);
	}
}
