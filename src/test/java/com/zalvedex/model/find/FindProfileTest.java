/*
 * Two tests read zones built from members and posts placed straight into the server store. Each
 * `member` call also logs that member in, so whoever is made last is "me". The first test checks
 * my zone and a post's detail, then follows and unfollows a friend from the friend's profile row.
 * The second test pages my zone past a failed load and edits my nickname.
 */
package com.zalvedex.model.find;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.zalvedex.ac.R;
import com.zalvedex.model.find.home.home.FindHomeActivity_;
import com.zalvedex.model.find.home.user.UserInfoEditActivity_;
import com.zalvedex.model.find.home.zone.FindForFriendActivity;
import com.zalvedex.model.find.home.zone.FindForPersonInfoActivity;
import com.zalvedex.model.find.home.zone.FindPersionZoneDetailActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

/** Zones from the feed: my own with its posts, a friend's with the profile row and follow, my info edited. */
public class FindProfileTest extends FindTestCase {

	@Test
	public void myZoneShowsMyPostsAndAFriendsZoneItsProfileToFollowAndUnfollow() throws Exception {
		// The friend is made first so the later member call leaves me logged in.
		String friend = member("xiaoyou", "2", "", "");
		post(friend, "1", "海边");
		String me = member("xiaowo", "1", "", "");
		post(me, "1", "晨跑");
		post(me, "2", "夜宵");
		FindHomeActivity_ feed = open(FindHomeActivity_.class);
		AdapterView<?> posts = list(feed, R.id.find_home_list_ptgv);
		// Three posts, and the friend's, inserted first, lands at row 2.
		waitForRows(posts, 3);

		feed.findViewById(R.id.find_home_user_zone_tv).performClick();
		AdapterView<?> zone = list(feed, R.id.find_for_persion_zone_pullToRefreshView);
		// Three rows: my profile row, then 夜宵 above 晨跑, the later insert first.
		waitForRows(zone, 3);
		assertEquals("xiaowo", text(row(zone, 0), R.id.find_for_persion_zone_name_tv));
		assertEquals("夜宵", text(row(zone, 1), R.id.find_for_zone_publish_content_tv));
		// Tapping the content of row 2 opens the detail of 晨跑.
		row(zone, 2).findViewById(R.id.find_for_zone_content_list_ll).performClick();
		FindPersionZoneDetailActivity detail = next(feed);
		assertEquals("晨跑", text(detail, R.id.find_zone_detail_content_tv));

		row(posts, 2).findViewById(R.id.find_user_avartors_iv).performClick();
		FindForFriendActivity friendZone = next(feed);
		AdapterView<?> rows = list(friendZone, R.id.find_for_friend_zone_pullToRefreshView);
		// Two rows: the profile row and the friend's one post.
		waitForRows(rows, 2);
		final View profile = row(rows, 0);
		assertEquals(View.VISIBLE, profile.findViewById(R.id.find_for_friend_zone_first_ll).getVisibility());
		// The fan count is "0" before the follow.
		assertEquals("0", text(profile, R.id.find_for_friend_zone_fans_num_tv));
		assertEquals("海边", text(row(rows, 1), R.id.find_for_zone_publish_content_tv));
		profile.findViewById(R.id.find_for_friend_zone_no_attention_bt).performClick();
		waitForShown(profile, R.id.find_for_friend_zone_attention_bt);
		// Following stores a follow row for me and a message of newsType "2" for the friend.
		assertEquals(friend, server.getStore().find("find_follows", "userId", me).get("targetId").getAsString());
		assertEquals("2", server.getStore().find("find_messages", "userId", friend).get("newsType").getAsString());
		profile.findViewById(R.id.find_for_friend_zone_attention_bt).performClick();
		waitForShown(profile, R.id.find_for_friend_zone_no_attention_bt);
		// Unfollowing deletes the follow row.
		assertEquals(0, server.getStore().all("find_follows").size());
	}

	@Test
	public void myAvatarInTheFeedLeadsToMyInfoWhereTheNicknameIsChangedButNotEmptied() throws Exception {
		String me = member("xiaoming", "1", "", "");
		// The post's id is kept so its pictures can be removed to make a page load fail.
		String lunch = post(me, "1", "午饭");
		FindHomeActivity_ feed = open(FindHomeActivity_.class);
		AdapterView<?> posts = list(feed, R.id.find_home_list_ptgv);
		waitForRows(posts, 1);
		// Ten more posts are added after the feed has loaded, so only the zone sees them.
		for (int i = 1; i <= 10; i++) {
			post(me, "1", "晚饭" + i);
		}
		row(posts, 0).findViewById(R.id.find_user_avartors_iv).performClick();
		FindForPersonInfoActivity info = next(feed);
		AdapterView<?> zone = list(info, R.id.find_for_persion_zone_pullToRefreshView);
		// Eleven rows: the profile row and ten of my eleven posts, so 午饭 needs another page.
		waitForRows(zone, 11);
		// A next page that failed comes with the next pull.
		pullUpAfterAFailure(info, R.id.find_for_persion_zone_pullToRefreshView, R.id.find_for_persion_zone_tips_tv, lunch);
		waitForRows(zone, 12);
		// After the retry, 午饭, the oldest, is last at row 11.
		assertEquals("午饭", text(row(zone, 11), R.id.find_for_zone_publish_content_tv));
		row(zone, 0).findViewById(R.id.find_for_persion_zone_icon_iv).performClick();
		final UserInfoEditActivity_ edit = next(info);
		final EditText name = (EditText) edit.findViewById(R.id.find_userinfo_nickname_et);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return name.getText().toString().equals("xiaoming");
			}
		});
		// A single space counts as empty and is refused with a toast.
		name.setText(" ");
		edit.findViewById(R.id.bt_right).performClick();
		waitForToast("昵称不能为空");
		name.setText("小明");
		edit.findViewById(R.id.bt_right).performClick();
		waitForFinish(edit);
		// The accepted nickname is stored on the server.
		assertEquals("小明", server.getStore().find("find_users", "userId", me).get("userName").getAsString());
	}
}
