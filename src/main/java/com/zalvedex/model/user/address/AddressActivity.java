/*
 * Shows the user's delivery addresses in a list and works either as a picker or as the way into
 * viewing, adding and editing them. onResume reads the default delivery address id and starts
 * AddressLoadTask through ApiRequest each time the screen returns, so the list is fetched again
 * after each child screen closes. Tapping a row either hands the chosen Address back to the
 * caller, when the launching intent carries isCartFrom true, or opens AddressDetailActivity.
 * Results come back through onActivityResult, which either patches the in-memory list or forwards
 * the result and finishes. The inner adapter reads the shared addresses list directly, so that
 * list must be set before the adapter is attached.
 */
package com.zalvedex.model.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.vo.Address;

import java.util.ArrayList;
import java.util.Iterator;

public class AddressActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleView;
    private Button backButton;
    Button addButton;
    LinearLayout emptyView, loadingView;
    private Button emptyAddButton;
    ListView addressList;

    /**
     * Backing list that both AddressAdapter and onItemClick index by row position, so its order
     * must match the rows on screen.
     */
    ArrayList<Address> addresses;
    protected AddressAdapter adapter;
    /**
     * Id of the default delivery address, read from PrefsUtils in onResume and read again after an
     * edit result.
     */
    private int selectedId;
    private PrefsUtils prefsUtils;

    /**
     * Request code for the detail screen; onActivityResult compares it against requestCode.
     */
    private static final int REQUEST_DETAIL = 0x1001;
    /**
     * Serves as the request code when opening AddressAddActivity and as the result code this
     * screen sets when it returns an address to its caller.
     */
    public static final int REQUEST_ADDRESS_CHANGE = 0x1004;
    /**
     * Copied from the isForm extra in onCreate. The value 1 keeps this screen open after an add;
     * any other value, including the default 0, makes it forward the add result and finish.
     */
    private int fromForm=0;
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the list and adapter along with the activity.
        addresses = null;
        adapter = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        fromForm=getIntent().getIntExtra("isForm", 0);
        backButton = (Button) findViewById(R.id.bt_left);
        titleView = (TextView) findViewById(R.id.tv_title);
        emptyView = (LinearLayout) findViewById(R.id.empty_lv);
        addButton = (Button) findViewById(R.id.bt_add_address);
        emptyAddButton = (Button) findViewById(R.id.bt_empty_add_address);
        addressList = (ListView) findViewById(R.id.lv_address);
        loadingView = (LinearLayout) findViewById(R.id.loading);

        // setup page
        titleView.setText(getResources().getString(R.string.address_list_title));

        // bind listeners
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        emptyAddButton.setOnClickListener(this);
        addressList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left:
                finish();
                break;

            case R.id.bt_add_address:
                // The toolbar add button and the one inside the empty view start the same add
                // screen under the same request code.
                startActivityForResult(new Intent(this, AddressAddActivity.class), REQUEST_ADDRESS_CHANGE);
                break;

            case R.id.bt_empty_add_address:
                startActivityForResult(new Intent(this, AddressAddActivity.class), REQUEST_ADDRESS_CHANGE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The ListView position is used directly as the list index; getItem and getItemId also
        // just echo the position.
        Address address = addresses.get(position);
        Intent oldIntent = getIntent();
        Logger.log("test", "oldIntent.getBooleanExtra, false)::" + oldIntent.getBooleanExtra("isCartFrom", false));
        // In picker mode the address is put on the launching intent itself and sent back with
        // REQUEST_ADDRESS_CHANGE as the result code, so the caller receives its own extras plus
        // address.
        if (oldIntent.getBooleanExtra("isCartFrom", false)) {
            oldIntent.putExtra("address", address);
            setResult(REQUEST_ADDRESS_CHANGE, oldIntent);
            finish();
        } else {

            // In browse mode the detail screen may answer with RESULT_DELETED or RESULT_EDITED,
            // which onActivityResult handles.
            Intent intent = new Intent(this, AddressDetailActivity.class);
            intent.putExtra("address", address);
            startActivityForResult(intent, REQUEST_DETAIL);
            Logger.log("test", "oldIntent.getBooleanExtra, false)11111111111111111111::" + oldIntent.getBooleanExtra("isCartFrom", false));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("test", "RESULT_CODE::---------" + REQUEST_ADDRESS_CHANGE);
        Logger.log("test", "resultCode::---------" + resultCode);
        if (requestCode == REQUEST_DETAIL) {
            switch (resultCode) {
                case AddressDetailActivity.RESULT_DELETED:
                    // data is dereferenced without a check, so a RESULT_DELETED result must carry
                    // an int extra named id.
                    int id = data.getExtras().getInt("id");
                    // Iterator.remove deletes while walking without a
                    // ConcurrentModificationException. The loop keeps going, so every entry with
                    // that id is removed, not just the first.
                    Iterator<Address> iterator = addresses.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getId() == id) {
                            iterator.remove();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case AddressDetailActivity.RESULT_EDITED:
                    // An edit may have changed which address is the default, so the id is read
                    // again before the rows are redrawn.
                    selectedId = prefsUtils.getDefaultDeliveryAddressId();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
		// Any return from the add screen is forwarded to this screen's caller and closes the list,
		// whatever its result code and even with null data. This does not happen when the screen
		// was opened with isForm 1.
		if (requestCode == REQUEST_ADDRESS_CHANGE && fromForm!=1) {
			setResult(REQUEST_ADDRESS_CHANGE, data);
			finish();
		}
    }

    private void loadAddresses() {
        Logger.log("JsonProvider", "showAddress");
        // AddressLoadTask receives the activity itself, and its work runs through
        // ApiRequest.execute.
        new ApiRequest(new AddressLoadTask(this)).execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onActivityResult is delivered before onResume, so this also runs after every child
        // screen returns and the list is fetched again.
        prefsUtils = new PrefsUtils(this.getApplicationContext());
        selectedId = prefsUtils.getDefaultDeliveryAddressId();

        loadAddresses();
    }

    /**
     * Adapter over the outer addresses list. Rows are item_address views, recycled through a
     * ViewHolder stored as the view tag.
     */
    class AddressAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public AddressAdapter() {
            inflater = LayoutInflater.from(AddressActivity.this);
        }

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the Address; callers look the address up in
            // addresses themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Address address = addresses.get(position);
            ViewHolder holder;
            // A new row is inflated and its child views are cached in the tag. Recycled rows reuse
            // the cached views and skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_address, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.cityView = (TextView) convertView.findViewById(R.id.tv_addr);
                holder.detailView = (TextView) convertView.findViewById(R.id.tv_addr_detail);
                holder.selectedView = (ImageView) convertView.findViewById(R.id.iv_selected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Colours are set in both branches because a recycled view keeps its previous row's
            // colours. For example, the first row's view reused at position 5 would otherwise stay
            // in title_bg_color.
            if (position == 0) {
                holder.nameView.setTextColor(getResources().getColor(R.color.title_bg_color));
                holder.cityView.setTextColor(getResources().getColor(R.color.title_bg_color));
                holder.detailView.setTextColor(getResources().getColor(R.color.title_bg_color));
            } else {
                holder.nameView.setTextColor(getResources().getColor(R.color.black));
                holder.cityView.setTextColor(getResources().getColor(R.color.black));
                holder.detailView.setTextColor(getResources().getColor(R.color.grey));
            }
            holder.nameView.setText(address.getConsignee());
            holder.cityView.setText(address.getDelivery());
            holder.detailView.setText(address.getDelivery_detail());
            return convertView;
        }

        private class ViewHolder {
            TextView nameView;
            TextView cityView;
            TextView detailView;
            ImageView selectedView;
        }
    }
}
