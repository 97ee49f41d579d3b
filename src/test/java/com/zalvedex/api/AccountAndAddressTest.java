/*
 * Registers users and manages addresses through UserApi and AddressApi against the test server,
 * checking return codes and ownership. Each test uses its own emails, phones and user names.
 */
package com.zalvedex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvedex.ServerTestCase;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.form.User;

import org.junit.Test;

import java.util.ArrayList;

/** The server operations that change state, driven through the app's own api classes. */
public class AccountAndAddressTest extends ServerTestCase {

	@Test
	public void registeredUserLogsInWithItsPasswordOnly() {
		User registered = UserApi.register("li@example.com", "13800000001", "secret1", "xiaoli");
		assertEquals(1, registered.getReturnCode());
		// A second registration with the same user name but another email and phone is refused
		// with code 0.
		assertEquals(0, UserApi.register("li2@example.com", "13800000002", "secret1", "xiaoli").getReturnCode());

		User wrong = UserApi.login("xiaoli", "secret2");
		assertEquals(0, wrong.getReturnCode());
		User right = UserApi.login("xiaoli", "secret1");
		assertEquals(1, right.getReturnCode());
		assertEquals(registered.getUid(), right.getUid());
	}

	@Test
	public void addressIsAddedListedAndDeletedForItsOwnerOnly() {
		String uid = UserApi.register("wang@example.com", "13800000003", "pw", "xiaowang").getUid();
		String other = UserApi.register("zhao@example.com", "13800000004", "pw", "xiaozhao").getUid();

		assertTrue(AddressApi.addAddress(uid, "王先生", 2, 3, 4, "幸福路1号", "13800000003", "310000"));
		ArrayList<Address> addresses = AddressApi.getAddressList(uid);
		assertEquals(1, addresses.size());
		assertEquals("幸福路1号", addresses.get(0).getDelivery_detail());
		// Listing is per uid: the other user gets an empty list.
		assertEquals(0, AddressApi.getAddressList(other).size());

		int id = addresses.get(0).getId();
		// Deleting with another user's uid fails and leaves the address; the owner's delete then
		// empties the list.
		assertFalse(AddressApi.deleteAddress(other, id));
		assertTrue(AddressApi.deleteAddress(uid, id));
		assertEquals(0, AddressApi.getAddressList(uid).size());
	}
}
