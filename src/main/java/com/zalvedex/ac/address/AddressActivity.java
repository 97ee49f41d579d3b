/*
 * Shows the user's delivery addresses in a list and sends taps on to the detail or add screens.
 * LoadAddressesTask fetches the list on a worker thread into addresses and posts message 1 to
 * handler, which attaches a new AddressAdapter. The adapter reads addresses and selectedId
 * straight from this activity. A result from the detail screen either drops one address by id or
 * re-reads the default id. The list is fetched again on every resume.
 */
package com.zalvedex.ac.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.vo.Address;

import java.util.ArrayList;
import java.util.Iterator;

public class AddressActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private Button addButton;
	private Button backButton;
	private TextView titleView;
	private PrefsUtils addressManager;

	ListView addressList;
	/**
	 * LoadAddressesTask replaces this whole list from a worker thread; the adapter and
	 * onActivityResult read it.
	 */
	ArrayList<Address> addresses;
	/**
	 * Id of the default delivery address; the adapter shows the selected icon only on the row
	 * whose id equals it.
	 */
	int selectedId;
	Handler handler = new AddressListHandler(this);

	private void loadAddresses() {
		new Thread(new LoadAddressesTask(this)).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results of the detail screen, started from onItemClick with request code 0x1001,
		// are handled here.
		if (requestCode == 0x1001) {
			switch (resultCode) {
			case 0x1001:
				int id = data.getExtras().getInt("id");
				Log.d("xxxxxxxx", String.valueOf(id));
				// An explicit Iterator lets matching entries be removed during the walk; every
				// entry with that id is removed, not just the first.
				for (Iterator<Address> iterator = addresses.iterator(); iterator
						.hasNext();) {
					Address addr = iterator.next();
					if (addr.getId() == id) {
						iterator.remove();
					}
				}
				((AddressAdapter) addressList.getAdapter())
						.notifyDataSetChanged();
				break;
			case 0x1002:
				// Result 0x1002 means the default may have changed, so the id is read again from
				// PrefsUtils and the rows are redrawn.
				selectedId = addressManager.getDefaultDeliveryAddressId();
				((AddressAdapter) addressList.getAdapter())
						.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.bt_left:
			intent = getIntent();
			setResult(0x1004, intent);
			finish();
			break;
		case R.id.bt_right:
			intent = new Intent(this, AddressAddActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_list);

		backButton = (Button) findViewById(R.id.bt_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		addButton = (Button) findViewById(R.id.bt_right);
		addressList = (ListView) findViewById(R.id.lv_address);

		backButton.setText(getResources().getString(R.string.title_back));
		titleView.setText(getResources()
				.getString(R.string.address_list_title));
		addButton.setText(getResources().getString(R.string.address_add));

		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		addressList.setOnItemClickListener(this);

		addressManager = new PrefsUtils(getApplicationContext());
		selectedId = addressManager.getDefaultDeliveryAddressId();
		// Android calls onResume after onCreate too, so the list is fetched again each time this
		// screen returns to the front, for example after AddressAddActivity finishes.
		loadAddresses();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		Address address;
		Intent intent;
		address = addresses.get(position);
		intent = new Intent(this, AddressDetailActivity.class);
		intent.putExtra("address", address);
		// When the caller passed isCartFrom=true, the tapped address goes back in the result
		// intent with code 0x1004 and the detail screen is not opened.
		if (getIntent().getBooleanExtra("isCartFrom", false)) {
			setResult(0x1004, intent);
			finish();
		} else {
			startActivityForResult(intent, 0x1001);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadAddresses();
	}
}
