/*
 * Builds a user's history through direct act requests, then checks the records screens opened from
 * the me tab. The balance test registers a second user who names the first as referrer, then
 * confirms and submits an order that pays 3 from the balance. The points test checks in, sets the
 * score, and exchanges a points goods.
 */
package com.zalvedex.model.user.balance;

import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;
import com.zalvedex.model.user.AccountCase;
import com.zalvedex.model.user.scorerecord.ScoreRecordActivity;

import org.junit.Test;

import java.util.Arrays;

/** The balance and points records of the me tab, filled by what the user did. */
public class RecordsTest extends AccountCase {

	@Test
	public void balanceRecordsShowTheInvitationBonusAndTheBalanceAnOrderUsed() throws Exception {
		String uid = logIn("xiaolu", "13800000061");
		// The verification code comes back in the data field and is used at once to register
		// 13800000062 with the first user's phone as recommend_phone.
		String code = act("user_verify_code", "mobile", "13800000062").getString("data");
		act("user_register_with_code", "mobile", "13800000062", "password", "secret1", "user_name", "xiaolv", "code",
				code, "recommend_phone", "13800000061");
		act("order_confirm", "uid", uid, "cart_data", "[{\"goods_id\":1,\"num\":1}]");
		String address = act("add_addr", "uid", uid, "consignee", "陆", "phone", "13800000061", "delivery_detail",
				"文三路1号").getString("id");
		// user_money "3" pays 3 of the order from the balance.
		act("order_submit", "uid", uid, "address_id", address, "user_money", "3", "shop_data", "[{}]");

		BalanceRecordActivity records = fromMeTab(R.id.main_persion_my_balance_tv, BalanceRecordActivity.class);
		AdapterView<?> list = ((PullToRefreshGridView) records.findViewById(R.id.main_personal_balance_record_list_prgv))
				.getRefreshableView();
		waitFor(() -> rowTexts(list, R.id.score_record_name_tv).size() == 2);
		// Rows come newest first: the order payment before the invitation bonus.
		assertEquals(Arrays.asList("订单支付", "邀请奖励"), rowTexts(list, R.id.score_record_name_tv));
		assertEquals(Arrays.asList("-3.00", "+5.00"), rowTexts(list, R.id.score_record_score_tv));
		// The 5.00 bonus less the 3.00 spent leaves 2.00.
		assertEquals("￥2.00", text(records, R.id.main_personal_balance_record_tatoal_balance_tv));
	}

	@Test
	public void pointsRecordsShowTheCheckInAndTheExchange() {
		String uid = logIn("xiaoyu", "13800000063");
		act("sign_in", "uid", uid);
		// The score is set to 1005 after the check-in and before the exchange, so the check-in's
		// own points are overwritten.
		server.getStore().find("users", "uid", uid).addProperty("score", 1005);
		act("done_score", "uid", uid, "goods_id", "101", "add_number", "1");

		ScoreRecordActivity records = fromMeTab(R.id.main_person_score_count_tv, ScoreRecordActivity.class);
		AdapterView<?> list = (AdapterView<?>) records.findViewById(R.id.lv_goods);
		waitFor(() -> rowTexts(list, R.id.score_record_name_tv).size() == 2);
		assertEquals(Arrays.asList("积分兑换", "每日签到"), rowTexts(list, R.id.score_record_name_tv));
		// 1005 before the exchange and 205 after it means goods 101 costs 800 points.
		assertEquals("205", text(records, R.id.cur_tatoal_score_tv));
	}
}
