/*
 * Logs a user in through AccountCase and follows and unfollows shops through the server's
 * merchantitem action. It then opens the notice screen from the me tab and checks that it lists
 * the goods of the shops still followed. Finally, its back button must bring the pager back and
 * remove the notice fragment.
 */
package com.zalvedex.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import com.zalvedex.model.user.AccountCase;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

/** The me tab's new-goods notices: the goods of the shops the user follows, over the tabs until back. */
public class NoticeTest extends AccountCase {

	@Test
	public void followedShopsGoodsAreListedOverTheTabs() {
		String uid = logIn("xiaofang", "13800000091");
		act("merchantitem", "uid", uid, "store_id", "3", "type", "add");
		act("merchantitem", "uid", uid, "store_id", "4", "type", "add");
		// Store 4 is followed and then dropped, so the expected goods come from store 3 alone.
		act("merchantitem", "uid", uid, "store_id", "4", "type", "del");
		meTab().findViewById(R.id.tv_notice).performClick();
		idle();
		NoticeActivity notice = (NoticeActivity) home.getSupportFragmentManager().findFragmentById(R.id.activity_main_content);
		AdapterView<?> list = (AdapterView<?>) notice.getView().findViewById(R.id.lv_goods);
		waitFor(() -> rowTexts(list, R.id.tv_name).size() == 2);
		// The names are compared as sets, so row order does not matter.
		assertEquals(new HashSet<String>(Arrays.asList("衬衫干洗", "羽绒服清洗")), new HashSet<String>(rowTexts(list, R.id.tv_name)));
		notice.getView().findViewById(R.id.bt_left).performClick();
		idle();
		assertEquals(View.VISIBLE, home.findViewById(R.id.pager).getVisibility());
		// A fragment that is still being removed or one that is already detached both count as
		// closed.
		assertTrue(notice.isRemoving() || notice.getActivity() == null);
	}
}
