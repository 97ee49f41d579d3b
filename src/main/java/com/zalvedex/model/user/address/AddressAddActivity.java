/*
 * Form for creating a delivery address from a consignee name, a phone and a free-text detail line,
 * with the region line taken from the session's current city and area. Pressing save runs the
 * field checks in order and stops at the first failure with a toast. Only when every check passes
 * does submit show a cancelable spinner and start SubmitAddressTask on a new thread, passing it
 * the activity.
 */
package com.zalvedex.model.user.address;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoArea;
import com.zalvedex.vo.HuihengduoCity;
import com.zalvedex.vo.NatureArea;

public class AddressAddActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Button backButton;
    private TextView titleView;
    private Button rightButton;
    private Button saveButton;
    TextView addressView;

    protected HuihengduoCity city;
    protected NatureArea province;
    protected HuihengduoArea area;
    protected static final int AREA_REQUEST_CODE = 2;
    EditText nameEdit, phoneEdit, detailEdit;
    ProgressDialog progressDialog;
    /**
     * Built with the activity at field initialisation, before onCreate runs.
     */
    Handler handler = new AddAddressHandler(this);
    private static final int STATE_NONE = 1;
    protected NatureArea town;
    protected NatureArea district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        backButton = (Button) findViewById(R.id.bt_left);
        saveButton = (Button) findViewById(R.id.address_add_save_bt);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.address_create));
        rightButton = (Button) findViewById(R.id.bt_right);
        // The right toolbar button is hidden on this screen.
        rightButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        addressView = (TextView) findViewById(R.id.address_address);
        nameEdit = (EditText) findViewById(R.id.et_name);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        detailEdit = (EditText) findViewById(R.id.address_detail);
        // The region line comes from the session's city and area (the community choice), not from user
        // input.
        addressView.setText(UserSession.city.getName() + " " + UserSession.area.getName());

    }

    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("亲，正在提交地址。");
        progressDialog.setIndeterminate(false);
        // Because the dialog is cancelable, a back press dismisses the spinner and triggers
        // ProgressCancelListener, which holds this activity.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        progressDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left:
                finish();
                break;
            case R.id.address_add_save_bt:
                // Every text check trims first, so input made only of spaces counts as empty.
                if (nameEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
                } else if (phoneEdit.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else if (phoneEdit.getText().toString().trim().length() != 8 && phoneEdit.getText().toString().trim().length() !=11) {
                    Toast.makeText(this, "请输入8位电话号码或11位手机号码", Toast.LENGTH_SHORT).show();
                } else if (detailEdit.getText().toString().trim().equals("") || detailEdit.getText().toString().trim().length()<4) {
                    Toast.makeText(this, "收货地址最少输入四个字", Toast.LENGTH_SHORT).show();
                } else if (addressView.getText().equals("")) {
                    Toast.makeText(this, "没有选择地区", Toast.LENGTH_SHORT).show();
                } else {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void submit() {
        // The dialog is shown before the thread starts, so it is already visible while the task
        // runs.
        showProgress();
        // SubmitAddressTask runs off the main thread on a plain Thread and holds the activity.
        new Thread(new SubmitAddressTask(this)).start();
    }
}
