/*
 * Runs one address-book flow for a logged-in user with the AccountCase helpers. It adds two
 * addresses, edits the first through its detail screen and deletes it through the confirm dialog.
 * After each change the test checks the server store's addresses table, filtered by the user's
 * uid.
 */
package com.zalvedex.model.user.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.model.user.AccountCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The me tab's delivery addresses: add (an empty field refused), list, edit and delete. */
public class AddressTest extends AccountCase {

	@Test
	public void addressesAreAddedEditedAndDeleted() {
		String uid = logIn("xiaohe", "13800000051");
		AddressActivity list = fromMeTab(R.id.tv_address, AddressActivity.class);
		click(list, R.id.bt_empty_add_address);
		AddressAddActivity add = next(list, AddressAddActivity.class);
		// The add screen shows the city and district of the community saved by chooseCommunity.
		assertEquals("杭州市 西湖区", text(add, R.id.address_address));
		type(add, R.id.et_phone, "13800000051");
		type(add, R.id.address_detail, "文三路100号");
		// Phone and detail are filled but the consignee name is empty, so the save is refused with
		// a toast.
		click(add, R.id.address_add_save_bt);
		assertTrue(ShadowToast.showedToast("请输入收货人姓名"));
		type(add, R.id.et_name, "何先生");
		click(add, R.id.address_add_save_bt);
		// The screen finishing is the sign that the save went through.
		waitFor(add::isFinishing);
		// The second add screen is built with no intent, straight rather than from the list.
		add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
		type(add, R.id.et_name, "何太太");
		type(add, R.id.et_phone, "13800000052");
		type(add, R.id.address_detail, "学院路8号");
		click(add, R.id.address_add_save_bt);
		waitFor(add::isFinishing);
		List<JsonObject> saved = server.getStore().where("addresses", "uid", uid);
		assertEquals(2, saved.size());
		// The stored delivery field holds the province as well as the city and district the add
		// screen showed.
		assertEquals("浙江省 杭州市 西湖区", saved.get(0).get("delivery").getAsString());

		list = Robolectric.buildActivity(AddressActivity.class).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_address);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		// Clicking row 0 opens the detail of the first address, consignee 何先生.
		shadowOf(rows).performItemClick(0);
		AddressDetailActivity detail = next(list, AddressDetailActivity.class);
		assertEquals("何先生", text(detail, R.id.et_name));
		type(detail, R.id.et_address_detail, "文三路200号");
		click(detail, R.id.address_save_tv);
		waitFor(detail::isFinishing);
		assertEquals("文三路200号", saved.get(0).get("delivery_detail").getAsString());

		// The detail screen is built again from the finished one's intent, so the delete acts on
		// the same address.
		detail = Robolectric.buildActivity(AddressDetailActivity.class, detail.getIntent()).setup().get();
		click(detail, R.id.bt_right);
		DeleteDialogActivity dialog = next(detail, DeleteDialogActivity.class);
		click(dialog, R.id.address_dialog_ok_button);
		waitFor(dialog::isFinishing);
		// The dialog's result is fed to detail by hand, using the dialog's result code; detail
		// then finishes after the delete.
		shadowOf(detail).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), null);
		idle();
		assertTrue(detail.isFinishing());
		// Only the second address, 何太太, is left.
		assertEquals(1, server.getStore().where("addresses", "uid", uid).size());
		assertEquals("何太太", server.getStore().where("addresses", "uid", uid).get(0).get("consignee").getAsString());
	}
}
