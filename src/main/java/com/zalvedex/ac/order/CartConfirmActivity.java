/*
 * Confirms the cart items received in the launching intent before the order is submitted. When the
 * screen is created or resumed, it shows the items and their total. It also starts the
 * address-loading task. The address row and the submit button open an address picker under request
 * code 4100, and a valid pick comes back through onActivityResult. Submitting shows a blocking
 * progress dialog and runs SubmitOrderRunnable on a new thread. The background tasks and listeners
 * receive this activity and talk back through its package-visible fields and its handler.
 */
package com.zalvedex.ac.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zalvedex.activity.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.ac.address.AddressActivity;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.Cart;

import java.util.ArrayList;

public class CartConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until a delivery address has been chosen. The submit branch of onClick checks this
     * field before it starts an order.
     */
    Address address;
    ArrayList<Address> addresses;
    PrefsUtils dataHelper;
    ArrayList<Cart> carts;
    CheckBox onlineCheck;
    ProgressDialog submitProgress;
    TextView addrDetailView, nameView, telView, timeTextView;
    CheckBox timeSelectCheck;
    /**
     * Created on the first tap of the "select time" box and reused after that, so the picker view
     * is inflated only once.
     */
    AlertDialog timePickerDialog;
    int selectedIndex;
    /**
     * Background tasks report back through this handler. onActivityResult also sends it message 1
     * after a new address is stored.
     */
    Handler handler = new CartConfirmHandler(this);
    private Button backButton, submitButton;
    private LinearLayout addrLayout;
    private TextView titleView, amountView;
    private ListView cartList;
    private CheckBox cashCheck, timeNowCheck;

    /**
     * Runs LoadAddressRunnable on a fresh thread each time it is called. It is called from
     * onCreate and again from onResume.
     */
    private void loadCartList() {
        new Thread(new LoadAddressRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4100 is the request code this class uses with startActivityForResult for
        // AddressActivity. Other request codes fall through unhandled.
        switch (requestCode) {
            case 4100:
                switch (resultCode) {
                    case 4100:
                        // The picker's result intent must carry extras, because getExtras() is
                        // called on it directly. An empty "address" entry leaves the previously
                        // chosen address unchanged.
                        Address selectedAddress = (Address) data.getExtras().get("address");
                        if (selectedAddress == null) {
                            showMessage("收货地址没选好");
                        } else {
                            this.address = selectedAddress;
                            this.handler.sendEmptyMessage(1);
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_left:
                finish();
                break;
            case R.id.line_addr_detail:
                intent = new Intent(this, AddressActivity.class);
                intent.putExtra("isCartFrom", true);
                startActivityForResult(intent, 4100);
                break;
            case R.id.bt_submit:
                // A missing address stops the submit and sends the user straight to the picker.
                // They must tap submit again after choosing one.
                boolean validate = true;
                if (address == null) {
                    showMessage("收货地址没选好");
                    validate = false;
                    intent = new Intent(this, AddressActivity.class);
                    intent.putExtra("isCartFrom", true);
                    startActivityForResult(intent, 4100);
                }
                if (validate) {
                    submitProgress = new ProgressDialog(this);
                    // Style 0 is ProgressDialog.STYLE_SPINNER. The dialog is not cancelable, so it
                    // stays up until code elsewhere dismisses it.
                    submitProgress.setProgressStyle(0);
                    submitProgress.setMessage("亲，正在努力为您提交订单!请稍候。");
                    submitProgress.setIndeterminate(false);
                    submitProgress.setCancelable(false);
                    submitProgress.show();
                    new Thread(new SubmitOrderRunnable(this)).start();
                }
                break;
            // Each pair of boxes acts like a radio group: checking one clears its partner. Nothing
            // here stops both boxes in a pair from ending up unchecked.
            case R.id.cb_delivery_mode_cash:
                if (onlineCheck.isChecked()) {
                    onlineCheck.setChecked(false);
                }
                break;
            case R.id.cb_delivery_mode_online:
                if (cashCheck.isChecked()) {
                    cashCheck.setChecked(false);
                }
                break;
            case R.id.cb_delivery_time_now:
                if (timeSelectCheck.isChecked()) {
                    timeSelectCheck.setChecked(false);
                }
                break;
            case R.id.cb_delivery_time_select:
                if (timeNowCheck.isChecked()) {
                    timeNowCheck.setChecked(false);
                }
                // The confirm and cancel listeners receive this activity, and the confirm listener
                // also receives the TimePicker, so they can act on the chosen time.
                if (timePickerDialog == null) {
                    AlertDialog.Builder timePickerBuilder = new AlertDialog.Builder(this);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.activity_alerttime, null);
                    final TimePicker timePicker = (TimePicker) layout.findViewById(R.id.timePicker);
                    timePicker.setIs24HourView(true);
                    Button confirmButton = (Button) layout.findViewById(R.id.bt_ok);
                    confirmButton.setOnClickListener(new TimePickerConfirmListener(this, timePicker));
                    Button cancelButton = (Button) layout.findViewById(R.id.bt_cance);
                    cancelButton.setOnClickListener(new TimePickerCancelListener(this));
                    timePickerDialog = timePickerBuilder.create();
                    timePickerDialog.setView(layout, 0, 0, 0, 0);
                }
                timePickerDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_confirm);
        backButton = (Button) findViewById(R.id.bt_left);
        titleView = (TextView) findViewById(R.id.tv_title);
        addrDetailView = (TextView) findViewById(R.id.tv_addr_detail);
        addrLayout = (LinearLayout) findViewById(R.id.line_addr_detail);
        nameView = (TextView) findViewById(R.id.tv_name);
        telView = (TextView) findViewById(R.id.tv_tel);
        cartList = (ListView) findViewById(R.id.lv_cart);
        cashCheck = (CheckBox) findViewById(R.id.cb_delivery_mode_cash);
        onlineCheck = (CheckBox) findViewById(R.id.cb_delivery_mode_online);
        timeSelectCheck = (CheckBox) findViewById(R.id.cb_delivery_time_select);
        timeTextView = (TextView) findViewById(R.id.cb_delivery_time_textview);
        timeNowCheck = (CheckBox) findViewById(R.id.cb_delivery_time_now);
        amountView = (TextView) findViewById(R.id.tv_amount);
        submitButton = (Button) findViewById(R.id.bt_submit);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addrLayout.setOnClickListener(this);
        cashCheck.setOnClickListener(this);
        onlineCheck.setOnClickListener(this);
        timeSelectCheck.setOnClickListener(this);
        timeNowCheck.setOnClickListener(this);
        backButton.setText(getResources().getString(R.string.title_back));
        titleView.setText(getResources().getString(R.string.order_confirm_order));
        dataHelper = new PrefsUtils(getApplicationContext());
        // The "carts" extra is required to exist as a bundle. If it is null, no list, total or
        // address load is set up.
        carts = (ArrayList<Cart>) getIntent().getExtras().get("carts");
        if (carts != null) {
            loadCartList();
            cartList.setAdapter(new ConfirmGoodsAdapter(this));
            // The total is the sum of quantity times price, computed as a float. For example, 2 ×
            // 3.5 plus 1 × 4.0 gives 11.0.
            float totalAmount = 0.0f;
            for (Cart cart : carts) {
                int num = cart.getNum();
                totalAmount += num * cart.getPrice();
            }
            amountView.setText(String.valueOf(totalAmount));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to the screen, for example after the
        // address picker closes. Each time it rebuilds the adapter, recomputes the total and
        // starts another address-load thread.
        if (carts != null) {
            loadCartList();
            cartList.setAdapter(new ConfirmGoodsAdapter(this));
            float totalAmount = 0.0f;
            for (Cart cart : carts) {
                int num = cart.getNum();
                totalAmount += num * cart.getPrice();
            }
            amountView.setText(String.valueOf(totalAmount));
        }
    }
}
