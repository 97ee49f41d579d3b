/*
 * Form screen for creating a delivery address. The region comes from a NatureAreaPicker, whose
 * AddressAddRegionListener fills the three area fields and the region text. Submit checks the
 * fields, SaveAddressTask sends them on a worker thread, and AddressAddHandler reports the outcome
 * on the main thread, closing the screen on success.
 */
package com.zalvedex.ac.address;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.activity.R;
import com.zalvedex.vo.NatureArea;
import com.zalvedex.widget.NatureAreaPicker;

public class AddressAddActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Button submitButton;
	private Button backButton;
	private TextView titleView;

	EditText nameEdit;
	EditText phoneEdit;
	EditText addressEdit;
	TextView regionView;
	Handler handler = new AddressAddHandler(this);
	/**
	 * These stay null until the picker's listener sets them; SaveAddressTask reads their ids
	 * directly.
	 */
	protected NatureArea provinceArea;
	protected NatureArea cityArea;
	protected NatureArea districtArea;

	@Override
	public void onClick(View v) {
		int id;
		NatureAreaPicker picker;
		String content;
		id = v.getId();
		switch (id) {
		case R.id.bt_left:
			finish();
			break;
		case R.id.bt_right:
			// Fields are checked in the order name, phone, detail address, region, and only the
			// first empty one is reported. The save starts only when all four are filled; input is
			// trimmed, so a value of only spaces counts as empty.
			content = nameEdit.getText().toString().trim();
			if (content.equals("")) {
				Toast.makeText(this, "没有填写您的姓名", Toast.LENGTH_SHORT).show();
			} else {
				content = phoneEdit.getText().toString().trim();
				if (content.equals("")) {
					Toast.makeText(this, "没有填写您的手机号码", Toast.LENGTH_SHORT)
							.show();
				} else {
					content = addressEdit.getText().toString().trim();
					if (content.equals("")) {
						Toast.makeText(this, "没有填写您的详细地址",
								Toast.LENGTH_SHORT).show();
					} else {
						// Unlike the edit fields, the region text is compared as it is, without
						// trimming.
						if (regionView.getText().equals("")) {
							Toast.makeText(this, "没有选择地区", Toast.LENGTH_SHORT)
									.show();
						} else {
							// The network call runs off the main thread; its result comes back
							// through handler.
							new Thread(new SaveAddressTask(this)).start();
						}
					}
				}
			}
			break;
		// Tapping the region view opens the picker anchored on that view.
		case R.id.address_address:
			picker = new NatureAreaPicker(this);
			picker.setListener(new AddressAddRegionListener(this));
			picker.show(regionView);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_add);
		backButton = (Button) findViewById(R.id.bt_left);
		backButton.setText(getResources().getString(R.string.title_back));
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getResources().getString(R.string.address_create));
		submitButton = (Button) findViewById(R.id.bt_right);
		submitButton.setText(getResources().getString(
				R.string.address_create_completed));
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		regionView = (TextView) findViewById(R.id.address_address);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		addressEdit = (EditText) findViewById(R.id.address_detail);
		regionView.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
	}
}
