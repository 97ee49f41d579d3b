/*
 * Registers an accelerometer with Robolectric's sensor manager and opens the shake screen from the
 * hub. It first points the API at a closed port so a shake fails and shows the apology toast, then
 * restores the server's URL. Next it sends two accelerometer readings to trigger a real shake. It
 * checks that the server recorded the shake and that the local cart holds one item with the same
 * goods id, then opens the eating screen and reads its notice.
 */
package com.zalvedex.model.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.zalvedex.ac.R;
import com.zalvedex.model.find.home.gotoeating.FindHomeGoToEatActivity;
import com.zalvedex.model.find.home.index.FindHomeIndexActivity;
import com.zalvedex.model.find.shake.FindForShakeActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.vo.Cart;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** Shaking the phone wins a good that goes into the cart; going to eat is announced. */
public class FindShakeTest extends FindTestCase {

	@Test
	public void aShakeOfThePhoneWinsAGoodIntoTheCartAndGoingToEatIsAnnounced() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before the shake screen opens, so the screen's listener can register
		// on it.
		shadowSensors.addSensor(accelerometer);
		final String uid = member("xiaoyao", "1", "", "");
		FindHomeIndexActivity hub = open(FindHomeIndexActivity.class);
		hub.findViewById(R.id.find_home_index_shake_rl).performClick();
		FindForShakeActivity shake = next(hub);

		// A shake while the server is away fails, and the next one is heard again.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("zalvedex.api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/mmapi/index.php");
		socket.close();
		shake.findViewById(R.id.find_for_shake_right_bt).performClick();
		// Idling two seconds of main-looper time runs the request's delayed callbacks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "抱歉！刚刚与商家失去了联系，请再次摇动手机".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// Restores the API URL so the next shake reaches the server.
		System.setProperty("zalvedex.api.url", server.getApiUrl());

		// A reading at rest, then 100 ms later a jump to x 40 and y 30; the listener sees the
		// change between them.
		shadowSensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 0, 9.8f }).build());
		Thread.sleep(100);
		shadowSensors.sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 40, 30, 9.8f }).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both effects are awaited, since the server record and the cart row may land at
				// different times.
				return server.getStore().find("find_shakes", "uid", uid) != null
						&& new CartDao(RuntimeEnvironment.getApplication()).listCarts().size() == 1;
			}
		});
		List<Cart> carts = new CartDao(RuntimeEnvironment.getApplication()).listCarts();
		// The cart item is the goods the server chose for this shake.
		assertEquals(server.getStore().find("find_shakes", "uid", uid).get("goods_id").getAsString(),
				String.valueOf(carts.get(0).getGoods_id()));

		hub.findViewById(R.id.find_home_index_eat_rl).performClick();
		FindHomeGoToEatActivity eat = next(hub);
		assertEquals("请吃饭即将推出，敬请期待。。。",
				text(eat, R.id.find_for_eat_nearpeople_bottom_text_tv));
	}
}
