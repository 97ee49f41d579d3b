/*
 * Walks a post's comments from the feed: seeds four comments by one member on that member's post,
 * then reads, answers, refuses an empty answer and deletes the new comment as a second member. The
 * server store is both seed and check: rows go in with insert and results are read back with find
 * and where. The member made last is the one whose id the stored answer carries.
 */
package com.zalvedex.model.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.find.home.comment.FindForCommentActivity;
import com.zalvedex.model.find.home.home.FindHomeActivity_;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** A post's comments: listed from the feed, answered, refused empty and deleted by their writer. */
public class FindCommentTest extends FindTestCase {

	@Test
	public void theFeedOpensAPostsCommentsWhereOneIsAnsweredAndTheOwnOneDeleted() throws Exception {
		String friend = member("xiaoping", "2", "", "");
		// The post belongs to the friend, so an answer to it notifies the friend.
		String contentId = post(friend, "1", "早餐");
		for (int i = 1; i <= 4; i++) {
			comment(friend, contentId, "评论" + i);
		}
		String uid = member("xiaolun", "1", "", "");
		FindHomeActivity_ feed = open(FindHomeActivity_.class);
		AdapterView<?> posts = ((PullToRefreshGridView) feed.findViewById(R.id.find_home_list_ptgv)).getRefreshableView();
		waitForRows(posts, 1);
		View post = row(posts, 0);
		assertEquals(View.VISIBLE, post.findViewById(R.id.find_home_wath_comments_tv).getVisibility());
		post.findViewById(R.id.find_home_wath_comments_tv).performClick();
		FindForCommentActivity comments = next(feed);
		AdapterView<?> list = ((PullToRefreshGridView) comments.findViewById(R.id.find_for_comment_pullToRefreshView))
				.getRefreshableView();
		waitForRows(list, 4);
		// Newest first: the fourth comment heads the list.
		assertEquals("评论4", text(row(list, 0), R.id.find_comment_item_user_content_tv));

		// Tapping the friend's comment opens the answer box instead of a menu.
		row(list, 1).findViewById(R.id.find_comment_item_right_rl).performClick();
		assertEquals(View.VISIBLE, comments.findViewById(R.id.find_comment_view_rl).getVisibility());
		comments.findViewById(R.id.find_home_docomment_bt).performClick();
		waitForToast("请输入评论内容");
		((EditText) comments.findViewById(R.id.find_home_docomment_et)).setText("看着好吃");
		comments.findViewById(R.id.find_home_docomment_bt).performClick();
		// The answer goes to the top, making five rows.
		waitForRows(list, 5);
		assertEquals("看着好吃", text(row(list, 0), R.id.find_comment_item_user_content_tv));
		JsonObject mine = server.getStore().find("find_comments", "userId", uid);
		assertEquals(contentId, mine.get("contentId").getAsString());
		// The friend receives a message of type "3" for the answer.
		assertEquals("3", server.getStore().find("find_messages", "userId", friend).get("newsType").getAsString());

		// Row 0 is now the reader's own answer, whose tap shows a menu whose first item removes
		// it.
		row(list, 0).findViewById(R.id.find_comment_item_right_rl).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
		waitForRows(list, 4);
		assertEquals(4, server.getStore().where("find_comments", "contentId", contentId).size());
	}

	private void comment(String uid, String contentId, String text) {
		JsonObject comment = new JsonObject();
		comment.addProperty("contentId", contentId);
		comment.addProperty("userId", uid);
		comment.addProperty("comment", text);
		// A fixed creation time leaves the seeded rows differing only in their text.
		comment.addProperty("create_time", 1700000000);
		server.getStore().insert("find_comments", "id", comment);
	}
}
