/*
 * Checks two me-tab screens. Points exchanges made by direct requests are listed and open their
 * detail. A receipt is uploaded with a photo file, a picked location and shop, an amount and a
 * date, and then shows up in the list. Screen results are delivered with receiveResult, and the
 * stored record is read from the server store by uid.
 */
package com.zalvedex.model.user.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshListView;
import com.zalvedex.model.user.AccountCase;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.vo.Shop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Points exchanges listed with their detail, and a receipt uploaded with its photo and listed. */
public class ConvertTest extends AccountCase {

	@Test
	public void exchangesAreListedWithTheirDetail() {
		String uid = logIn("xiaojiang", "13800000101");
		// A score of 2000 lets both exchanges, goods 101 and 102, go through.
		server.getStore().find("users", "uid", uid).addProperty("score", 2000);
		act("done_score", "uid", uid, "goods_id", "101", "add_number", "1");
		act("done_score", "uid", uid, "goods_id", "102", "add_number", "1");
		ConvertActivity convert = fromMeTab(R.id.tv_convert, ConvertActivity_.class);
		AdapterView<?> list = ((PullToRefreshListView) convert.findViewById(R.id.lv_order)).getRefreshableView();
		waitFor(() -> rowTexts(list, R.id.tv_name).size() == 2);
		// The name of goods 102 is read from the store rather than written into the test.
		assertTrue(rowTexts(list, R.id.tv_name).containsAll(Arrays.asList("保温杯", server.getStore()
				.find("score_goods", "id", "102").get("name").getAsString())));
		// Row 1's detail screen shows the same name as that row.
		shadowOf(list).performItemClick(1);
		ConvertDetailActivity detail = next(convert, ConvertDetailActivity.class);
		assertEquals(rowTexts(list, R.id.tv_name).get(1), text(detail, R.id.et_title));
	}

	@Test
	public void receiptIsUploadedWithItsPhotoAndListed() throws Exception {
		String uid = logIn("xiaoxu", "13800000102");
		ConsumerOrderActivity orders = fromMeTab(R.id.tv_upload, ConsumerOrderActivity.class);
		click(orders, R.id.bt_right);
		UploadConsumerOrderActivity upload = next(orders, UploadConsumerOrderActivity.class);
		click(upload, R.id.bt_upload);
		// Uploading with no photo taken is refused with a toast.
		assertTrue(ShadowToast.showedToast("您没有拍好照片!"));

		// The photo as the camera leaves it where the photo click named it (the stand-in has no media store).
		File photo = new File(upload.uploadDir, "receipt.jpg");
		// Writes the path under the key the photo click uses, so the screen finds the file when
		// the result comes in.
		new PrefsUtils(upload).putString("upload_consumer", photo.getPath());
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// The three bytes 1, 2, 3 encode in Base64 as "AQID", which the stored image data is
			// checked against below.
			out.write(new byte[] { 1, 2, 3 });
		}
		// Handling the photo result starts another screen, and that screen's result is then
		// delivered as OK.
		upload.onActivityResult(1, Activity.RESULT_OK, null);
		shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, null);
		// The location is picked and then the shop, which is returned as a Shop extra.
		click(upload, R.id.tv_location);
		click(upload, R.id.tv_shop);
		Shop shop = new Shop();
		shop.setId(1);
		shop.setName("老王家常菜");
		shop.setAddress("文三路128号");
		shop.setTelephone("0571-88120001");
		shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("Shop", shop));
		type(upload, R.id.et_money, "58");
		// Opens the date picker; its positive button accepts the date it shows.
		click(upload, R.id.et_time);
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		click(upload, R.id.bt_upload);
		waitFor(upload::isFinishing);
		JsonObject kept = server.getStore().find("consumer_orders", "uid", uid);
		// The typed amount 58 is stored as "58.00".
		assertEquals("58.00", kept.get("total_price").getAsString());
		assertEquals("AQID", kept.get("consume_image_data").getAsString());

		// A fresh list screen shows the uploaded receipt under its shop's name.
		AdapterView<?> list = (AdapterView<?>) Robolectric.buildActivity(ConsumerOrderActivity.class).setup().get()
				.findViewById(R.id.lv_order);
		waitFor(() -> rowTexts(list, R.id.tv_name).equals(Arrays.asList("老王家常菜")));
	}
}
