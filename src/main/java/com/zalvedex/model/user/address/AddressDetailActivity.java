/*
 * Shows one Address, passed in by AddressActivity, for editing and deletion. Save runs the same
 * field checks as the add screen and, when they pass, starts UpdateAddressTask on a new thread.
 * Delete goes through DeleteDialogActivity, and onActivityResult turns that dialog's result code
 * into a message for EditAddressHandler. AddressActivity switches on the public RESULT_DELETED and
 * RESULT_EDITED codes when this screen returns, and expects RESULT_DELETED to carry the removed id
 * as an int extra.
 */
package com.zalvedex.model.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Address;

public class AddressDetailActivity extends BaseFragmentActivity implements View.OnClickListener {
    EditText nameEdit, phoneEdit, detailEdit;
    private TextView titleView, addressView;
    private Button backButton, deleteButton, saveButton;
    /**
     * Message codes for EditAddressHandler. MSG_DELETE_FAILED's value 3 is the message sent when
     * the dialog returns 11.
     */
    protected static final int MSG_DELETE_FAILED = 3;
    protected static final int MSG_EDIT_SUCCESS = 4;
    protected static final int MSG_EDIT_FAILED = 5;
    Address address;
    /**
     * Receives the messages posted from onActivityResult; its constructor is given the activity.
     */
    Handler handler = new EditAddressHandler(this);

    /**
     * Shares the value 0x1001 with AddressActivity's REQUEST_DETAIL, but AddressActivity compares
     * the two against different arguments, resultCode and requestCode, so they do not clash.
     */
    public static final int RESULT_DELETED = 0x1001;
    public static final int RESULT_EDITED = 0x1002;
    private static final int STATE_NONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        // The address extra is required. Without it, getExtras or the cast gives null and the
        // lines below fail.
        address = (Address) getIntent().getExtras().get("address");

        backButton = (Button) findViewById(R.id.bt_left);
        deleteButton = (Button) findViewById(R.id.bt_right);
        titleView = (TextView) findViewById(R.id.tv_title);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_tel);
        addressView = (TextView) findViewById(R.id.et_address);
        detailEdit = (EditText) findViewById(R.id.et_address_detail);
        saveButton = (Button) findViewById(R.id.address_save_tv);
        // 删除 and 设为默认 of the shared layout are the old address screen's; this one deletes through bt_right.
        findViewById(R.id.bt_delete).setVisibility(View.GONE);
        findViewById(R.id.bt_set_default).setVisibility(View.GONE);

        titleView.setText(getResources().getString(R.string.address_detail));
        nameEdit.setText(address.getConsignee());
        phoneEdit.setText(address.getPhone());
        // The region line shows the session's city and area rather than any field of the passed
        // address.
        addressView.setText(UserSession.city.getName() + " " + UserSession.area.getName());
        detailEdit.setText(address.getDelivery_detail());

        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        deleteButton.setBackgroundResource(R.drawable.icon_trasqh);
        saveButton.setOnClickListener(this);
        addressView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left:
                finish();
                break;
            case R.id.bt_right:
                Intent intent = new Intent();
                // The dialog receives the address id and the confirmation text as extras and
                // reports back under request code 100.
                intent.putExtra("id", address.getId());
                intent.putExtra("message", "确定永久删除收货地址？");
                intent.setClass(this, DeleteDialogActivity.class);

                startActivityForResult(intent, 100);
                break;

            case R.id.address_save_tv:
                // The checks mirror AddressAddActivity: trimmed name and phone must be non-empty,
                // the phone must have 8 or 11 characters, the detail must have at least four
                // characters, and the region text must be non-empty. The first failure shows a
                // toast and stops.
                if (nameEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
                } else {
                    Logger.log("test", "et_phone.getText().length()::" + phoneEdit.getText().toString().length());
                    if (phoneEdit.getText().toString().trim().equals("")) {
                        Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    } else if (phoneEdit.getText().toString().trim().length() != 8 && phoneEdit.getText().toString().trim().length() !=11) {
                        Toast.makeText(this, "请输入8位电话号码或11位手机号码", Toast.LENGTH_SHORT).show();
                    } else if (detailEdit.getText().toString().trim().equals("") || detailEdit.getText().toString().trim().length()<4) {
                        Toast.makeText(this, "收货地址最少输入四个字", Toast.LENGTH_SHORT).show();
                    } else if (addressView.getText().equals("")) {
                        Toast.makeText(this, "没有选择地区", Toast.LENGTH_SHORT).show();
                    } else {
                        updateAddress();
                    }
                    // Either break leaves the switch; this inner one just ends the else branch.
                    break;
                }
                break;

            default:
                break;
        }
    }

    private void updateAddress() {
        // Only a toast is shown, with no progress dialog. UpdateAddressTask runs on a plain Thread
        // and holds the activity.
        Toast.makeText(this, "亲，正在为你修改地址！", Toast.LENGTH_SHORT).show();
        new Thread(new UpdateAddressTask(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("test", "======q1======" + requestCode);
        Logger.log("test", "======2======" + resultCode);

        // Only the delete dialog's results are handled: 10 and 11 become handler messages 1 and 3.
        // Any other code, such as the cancel code from a back press, is ignored.
        if (requestCode == 100) {

            if (resultCode == 10) {
                handler.sendEmptyMessage(1);
            } else if (resultCode == 11) {
                handler.sendEmptyMessage(3);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
