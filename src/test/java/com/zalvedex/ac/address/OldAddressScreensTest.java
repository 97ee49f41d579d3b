package com.zalvedex.ac.address;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.zalvedex.ServerTestCase;
import com.zalvedex.activity.R;
import com.zalvedex.api.UserApi;
import com.zalvedex.utils.UserSession;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kankan.wheel.widget.WheelView;

/** The older version's new address: the region is chosen by turning the province, city and area wheels. */
public class OldAddressScreensTest extends ServerTestCase {

	@After
	public void logOut() {
		UserSession.user = null;
	}

	@Test
	public void aNewAddressIsSavedOnceTheWheelsReachAnArea() {
		String uid = (UserSession.user = UserApi.register("oldaddr@example.com", "13800000024", "pw", "oldaddr")).getUid();
		AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
		list.findViewById(R.id.bt_right).performClick();
		final AddressAddActivity add = Robolectric
				.buildActivity(AddressAddActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		((TextView) add.findViewById(R.id.et_name)).setText("老李");
		((TextView) add.findViewById(R.id.et_phone)).setText("13800000024");
		((TextView) add.findViewById(R.id.address_detail)).setText("湖南路1号");
		// Turning the province wheel alone fills the city and area wheels, each at its middle.
		turn(add, 1, -1);
		assertEquals("江苏省 苏州市吴中区", add.regionView.getText().toString());
		// 江苏省 offers 南京市 and 苏州市; the area wheel stops in the middle of 南京市's four areas.
		turn(add, 1, 0);
		assertEquals("江苏省 南京市秦淮区", add.regionView.getText().toString());
		add.findViewById(R.id.bt_right).performClick();
		waitFor(add::isFinishing);
		assertEquals("江苏省 南京市 秦淮区", server.getStore().find("addresses", "uid", uid).get("delivery").getAsString());
	}

	/** Opens the region wheels, turns the province wheel and (unless -1) the city wheel, and confirms. */
	private static void turn(AddressAddActivity add, int province, int city) {
		add.regionView.performClick();
		View wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) wheels.findViewById(R.id.provice)).setCurrentItem(province);
		if (city >= 0) {
			((WheelView) wheels.findViewById(R.id.city)).setCurrentItem(city);
		}
		wheels.findViewById(R.id.bt_ok).performClick();
	}
}
