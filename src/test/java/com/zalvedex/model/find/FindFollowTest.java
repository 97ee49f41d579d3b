package com.zalvedex.model.find;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.model.find.home.fansorattention.FindForAttentionActivity;
import com.zalvedex.model.find.home.fansorattention.FindForFansActivity;
import com.zalvedex.model.find.home.home.FindHomeActivity_;
import com.zalvedex.model.find.home.mypraise.FindMyPraiseActivity;
import com.zalvedex.vo.FindList;

import org.junit.Test;

/** From my zone: whom I follow (unfollowed there), my fans (followed back there) and what I praised. */
public class FindFollowTest extends FindTestCase {

	@Test
	public void myZoneListsMyFollowsFansAndPraisedPosts() throws Exception {
		String fan = member("xiaofen", "2", "", "");
		String other = member("xiaota", "1", "", "");
		String third = member("xiaosan", "1", "", "");
		String liked = post(other, "1", "日落");
		String me = member("xiaozi", "1", "", "");
		follow(me, third);
		follow(me, fan);
		// Three follows by me, made in this order, and one back from fan, who is thus my only fan.
		follow(me, other);
		follow(fan, me);
		JsonObject praise = new JsonObject();
		praise.addProperty("userId", me);
		praise.addProperty("contentId", liked);
		server.getStore().insert("find_praises", "id", praise);

		FindHomeActivity_ feed = open(FindHomeActivity_.class);
		feed.findViewById(R.id.find_home_user_zone_tv).performClick();
		AdapterView<?> zone = list(feed, R.id.find_for_persion_zone_pullToRefreshView);
		waitForRows(zone, 1);
		View profile = row(zone, 0);
		assertEquals("3", text(profile, R.id.find_for_persion_zone_attention_num_tv));

		profile.findViewById(R.id.find_for_persion_zone_goto_attention_tv).performClick();
		FindForAttentionActivity follows = next(feed);
		AdapterView<?> followed = list(follows, R.id.find_for_fans_attention_pullToRefreshView);
		waitForRows(followed, 3);
		// The last follow made lists first: other, then fan, then third.
		assertEquals("xiaota", name(row(followed, 0)));
		// A row shown before another left the list still takes its own user out.
		View last = row(followed, 2);
		// Held before any removal, so the tap below hits a row bound to third even after the list
		// has shrunk.
		assertEquals("xiaosan", name(last));
		row(followed, 0).findViewById(R.id.fond_for_fans_attention_attention_bt).performClick();
		// Unfollowing other leaves two rows.
		waitForRows(followed, 2);
		last.findViewById(R.id.fond_for_fans_attention_attention_bt).performClick();
		waitForRows(followed, 1);
		assertEquals("xiaofen", name(row(followed, 0)));
		// Only my follow of fan is left in the store.
		assertEquals(1, server.getStore().where("find_follows", "userId", me).size());

		profile.findViewById(R.id.find_for_persion_zone_goto_fans_tv).performClick();
		FindForFansActivity fans = next(feed);
		AdapterView<?> fanList = list(fans, R.id.find_for_fans_attention_pullToRefreshView);
		waitForRows(fanList, 1);
		final View row = row(fanList, 0);
		assertEquals("xiaofen", name(row));
		// Fan is already followed, so this tap unfollows and the other button appears.
		row.findViewById(R.id.fond_for_fans_attention_attention_bt).performClick();
		waitForShown(row, R.id.fond_for_fans_attention_no_attention_bt);
		assertEquals(0, server.getStore().where("find_follows", "userId", me).size());
		// Following back restores the single row naming fan.
		row.findViewById(R.id.fond_for_fans_attention_no_attention_bt).performClick();
		waitForShown(row, R.id.fond_for_fans_attention_attention_bt);
		assertEquals(fan, server.getStore().find("find_follows", "userId", me).get("targetId").getAsString());

		profile.findViewById(R.id.find_for_persion_zone_goto_good_tv).performClick();
		FindMyPraiseActivity praised = next(feed);
		AdapterView<?> posts = list(praised, R.id.find_home_list_ptgv);
		waitForRows(posts, 1);
		// The praise seeded for the post of other is what this list shows.
		assertEquals("日落", ((FindList) posts.getAdapter().getItem(0)).getContent());
	}

	/**
	 * Stores that userId follows targetId.
	 */
	private void follow(String userId, String targetId) {
		JsonObject follow = new JsonObject();
		follow.addProperty("userId", userId);
		follow.addProperty("targetId", targetId);
		server.getStore().insert("find_follows", "id", follow);
	}

	private static String name(View row) {
		return text(row, R.id.fond_for_fans_attention_friend_name_tv);
	}
}
