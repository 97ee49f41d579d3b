/*
 * Edits, deletes or sets as default one address, passed in by AddressActivity under the extra
 * "address". Updates and deletes run as UpdateAddressTask and DeleteAddressTask on worker threads
 * and report through AddressDetailHandler, which shows a toast, sets a result and usually closes
 * the screen. Setting the default is stored through PrefsUtils and finishes at once with result
 * 0x1002. The region fields start from the address's saved values and are replaced when the user
 * picks new ones through AddressDetailRegionListener.
 */
package com.zalvedex.ac.address;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.activity.R;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.NatureArea;
import com.zalvedex.widget.NatureAreaPicker;

public class AddressDetailActivity extends Activity implements View.OnClickListener {

	private Button submitButton;
	private Button backButton;
	private TextView titleView;
	private Button defaultButton;
	private Button deleteButton;

	EditText nameEdit;
	EditText phoneEdit;
	TextView regionView;
	Address address;
	EditText detailEdit;
	Handler handler = new AddressDetailHandler(this);
	/**
	 * Created up front so onCreate can copy the saved region into them; the picker listener later
	 * swaps in the picked objects.
	 */
	protected NatureArea provinceArea = new NatureArea();
	protected NatureArea cityArea = new NatureArea();
	protected NatureArea districtArea = new NatureArea();

	@Override
	public void onClick(View v) {
		int id;
		String content;
		NatureAreaPicker picker;
		id = v.getId();
		switch (id) {
		case R.id.bt_set_default:
			// The default is stored through PrefsUtils, then result 0x1002 makes the list re-read
			// it.
			new PrefsUtils(getApplicationContext()).setDefaultDeliveryAddressId(address
					.getId());
			setResult(0x1002, getIntent());
			finish();
			break;
		// The region text view itself acts as the button that opens the picker.
		case R.id.et_address:
			picker = new NatureAreaPicker(this);
			picker.setListener(new AddressDetailRegionListener(this));
			picker.show(regionView);
			break;
		case R.id.bt_left:
			finish();
			break;
		case R.id.bt_right:
			// Same checks and order as the add screen: name, phone, detail, then region. The first
			// empty one is reported, and the update starts only when all are filled.
			content = nameEdit.getText().toString().trim();
			if (content.equals("")) {
				Toast.makeText(this, "没有填写您的姓名", Toast.LENGTH_SHORT).show();
			} else {
				content = phoneEdit.getText().toString().trim();
				if (content.equals("")) {
					Toast.makeText(this, "没有填写您的手机号码", Toast.LENGTH_SHORT)
							.show();
				} else {
					content = detailEdit.getText().toString().trim();
					if (content.equals("")) {
						Toast.makeText(this, "没有填写您的详细地址",
								Toast.LENGTH_SHORT).show();
					} else {
						if (regionView.getText().equals("")) {
							Toast.makeText(this, "没有选择地区", Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(this, "亲，正在为你修改地址！",
									Toast.LENGTH_LONG).show();
							new Thread(new UpdateAddressTask(this)).start();
						}
					}
				}
			}
			break;
		case R.id.bt_delete:
			// Deletion runs on a worker thread; DeleteAddressTask posts 1 on success or 3 on
			// failure.
			new Thread(new DeleteAddressTask(this)).start();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_detail);
		// The Address must arrive as the extra "address"; the list screen's onItemClick opens this
		// screen with it.
		address = (Address) getIntent().getExtras().get("address");
		provinceArea.setName(address.getRegion_lv2());
		cityArea.setName(address.getRegion_lv3());
		districtArea.setName(address.getRegion_lv4());
		// The same region_lv strings serve as both names and ids. Integer.valueOf turns "12" into
		// id 12 and throws NumberFormatException for text that is not a whole number.
		cityArea.setId(Integer.valueOf(address.getRegion_lv3()));
		provinceArea.setId(Integer.valueOf(address.getRegion_lv2()));
		districtArea.setId(Integer.valueOf(address.getRegion_lv4()));

		backButton = (Button) findViewById(R.id.bt_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		submitButton = (Button) findViewById(R.id.bt_right);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_tel);
		regionView = (TextView) findViewById(R.id.et_address);
		detailEdit = (EditText) findViewById(R.id.et_address_detail);
		deleteButton = (Button) findViewById(R.id.bt_delete);
		defaultButton = (Button) findViewById(R.id.bt_set_default);
		backButton.setText(getResources().getString(R.string.title_back));
		titleView
				.setText(getResources().getString(R.string.address_detail));
		submitButton.setText(getResources().getString(
				R.string.address_create_completed));

		nameEdit.setText(address.getConsignee());
		phoneEdit.setText(address.getPhone());
		// The region view starts with the address's delivery text, not the joined region names the
		// picker would write.
		regionView.setText(address.getDelivery());
		detailEdit.setText(address.getDelivery_detail());
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		defaultButton.setOnClickListener(this);
		regionView.setOnClickListener(this);
	}
}
