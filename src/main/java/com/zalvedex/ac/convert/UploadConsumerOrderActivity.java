/*
 * Screen where a user takes a photo and uploads it with a location, shop, address, phone, amount
 * and date. Helper listeners share its package-visible fields: CameraClickListener writes
 * photoFile and photo, LocationClickListener uses locationView, and UploadTask and
 * UploadResultHandler set and clear uploading. An upload tap checks each field in a fixed order
 * and builds a string map. It then hands the map and the photo file to UploadTask on a new thread,
 * and the result returns through UploadResultHandler.
 */
package com.zalvedex.ac.convert;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.vo.Shop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * 用户拍照上传消费订单
 */
public class UploadConsumerOrderActivity extends BaseActivity implements View.OnClickListener {
    private Button backButton;
    private TextView titleView;
    private Button rightButton;
    private ImageView photoView;
    TextView locationView;
    private TextView shopView;
    private EditText addressEdit;
    private EditText phoneEdit;
    private EditText moneyEdit;
    TextView timeView;
    private Button uploadButton;

    HuihengduoComunity community;
    private Shop shop;
    File photoFile;
    Bitmap photo;

    /**
     * Resolved once from the external storage root when the activity is created; the camera photo
     * is written here as pictemp.jpg.
     */
    String photoDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";
    /**
     * Set to true when an upload thread is started and cleared by UploadResultHandler; an upload
     * thread is started only while this is false.
     */
    boolean uploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_consumer_order);

        // The folder is created up front because CameraClickListener creates its file inside it.
        File fileDir = new File(photoDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // A leftover photo from an earlier visit is removed, so the upload's exists check fails
        // until a camera tap recreates the file.
        photoFile = new File(photoDir, "pictemp.jpg");
        if (photoFile.exists()) {
            photoFile.delete();
        }

        backButton = (Button) findViewById(R.id.bt_left);
        backButton.setText("返回");

        titleView = (TextView) findViewById(R.id.tv_title);
        rightButton = (Button) findViewById(R.id.bt_right);
        // The right button is hidden, and its clicks fall to the default branch of onClick.
        rightButton.setVisibility(View.INVISIBLE);

        photoView = (ImageView) findViewById(R.id.iv_image);

        locationView = (TextView) findViewById(R.id.tv_location);

        shopView = (TextView) findViewById(R.id.tv_shop);

        addressEdit = (EditText) findViewById(R.id.tv_address);
        phoneEdit = (EditText) findViewById(R.id.et_tel);
        moneyEdit = (EditText) findViewById(R.id.et_money);
        timeView = (TextView) findViewById(R.id.et_time);

        uploadButton = (Button) findViewById(R.id.bt_upload);

        titleView.setText(getResources().getString(R.string.consumer_order_upload));
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);

        photoView.setOnClickListener(new CameraClickListener(this));

        locationView.setOnClickListener(new LocationClickListener(this));
        shopView.setOnClickListener(new ShopNameClickListener(this));

        timeView.setOnClickListener(new CategoryPickClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left: {
                finish();
                break;
            }
            // Each check below shows a toast and breaks out on the first missing value. Nothing is
            // sent until photo, city, shop, address, phone, amount and date are all present.
            case R.id.bt_upload: {
                HashMap params = new HashMap();
                params.put("uid", String.valueOf(UserSession.user.getUid()));
                params.put("content", "备注");

                if (!photoFile.exists()) {
                    Toast.makeText(UploadConsumerOrderActivity.this, "您没有拍好照片!", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    // Only the field name goes into the map; the file itself is passed separately
                    // to UploadTask.
                    params.put("file", "image_1");
                }

                // Location text of four or fewer characters counts as no city chosen.
                if (locationView.getText().length() <= 4) {
                    Toast.makeText(UploadConsumerOrderActivity.this, "您没有选择城市!", Toast.LENGTH_LONG).show();
                    break;
                }

                if (shop == null) {
                    Toast.makeText(UploadConsumerOrderActivity.this, "您没有选择店铺!", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    params.put("store_name", shop.getName());
                    params.put("store_id", String.valueOf(shop.getId()));
                }

                if (addressEdit.getText().toString().equals("")) {
                    Toast.makeText(UploadConsumerOrderActivity.this, "您没有选择填写详细地址!", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    // The stored address joins the picked location and the typed detail with a
                    // space.
                    params.put("store_address", locationView.getText() + " " + addressEdit.getText().toString());
                }

                if (phoneEdit.getText().toString().equals("")) {
                    Toast.makeText(UploadConsumerOrderActivity.this, "您没有选择填写电话!", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    params.put("phone", phoneEdit.getText().toString());
                }

                if (moneyEdit.getText().toString().equals("")) {
                    Toast.makeText(UploadConsumerOrderActivity.this, "您没有选择填写金额!", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    params.put("use_user_money", moneyEdit.getText().toString());
                }

                if (timeView.getText().equals("")) {
                    Toast.makeText(UploadConsumerOrderActivity.this, "您没有选择日期!", Toast.LENGTH_LONG).show();
                    break;
                } else {
                    // The chosen date is taken at midnight and sent as whole seconds from
                    // parseTimestamp.
                    long time = parseTimestamp(timeView.getText() + " 00:00:00");
                    Log.d("time", String.valueOf(time));
                    params.put("feetime", String.valueOf(time));
                }
                // The toast appears on every tap, but a new thread starts only while no upload is
                // running; UploadResultHandler clears the flag.
                Toast.makeText(UploadConsumerOrderActivity.this, "正在上传..", Toast.LENGTH_LONG).show();
                UploadResultHandler handler = new UploadResultHandler(this);
                if (!uploading) {
                    uploading = true;
                    (new Thread(new UploadTask(this, params, handler))).start();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and keeps the first ten digits of the
     * millisecond value. For a thirteen-digit value that is whole seconds: 1234567890123 becomes
     * 1234567890. Returns 0 when the text does not parse.
     */
    private static long parseTimestamp(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0;
        try {
            String timeSubString = String.valueOf(formatter.parse(dateString).getTime()).substring(0, 10);
            time = Integer.valueOf(timeSubString);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 comes from CameraClickListener. A successful capture is decoded at
        // inSampleSize 2 (half width and half height) and kept in photo so the next camera tap can
        // recycle it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (photoFile != null && photoFile.exists()) {

                BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
                factoryOptions.inSampleSize = 2;

                photo = BitmapFactory.decodeFile(photoFile.getPath(), factoryOptions);

                photoView.setImageBitmap(photo);
            } else {
                Toast.makeText(UploadConsumerOrderActivity.this, "拍照失败!请重试!", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 4098) {
            if (intent == null) {
                Toast.makeText(UploadConsumerOrderActivity.this, "您没有选择好店铺!", Toast.LENGTH_LONG).show();
            } else {
                try {
                    Shop shop;
                    Bundle bundle = intent.getExtras();
                    shop = (Shop) bundle.get("Shop");
                    // The field is overwritten even with null, so an empty pick clears an earlier
                    // shop and the upload then stops at the shop check.
                    this.shop = shop;
                    if (shop != null) {
                        shopView.setText("店铺名称：" + shop.getName());

                        // Address and phone are prefilled from the shop and remain editable.
                        addressEdit.setText(shop.getAddress());
                        phoneEdit.setText(shop.getTelephone());
                    } else {
                        Toast.makeText(UploadConsumerOrderActivity.this, "您没有选择好店铺!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(UploadConsumerOrderActivity.this, "您没有选择好店铺!", Toast.LENGTH_LONG).show();
                }
            }

        } else {
            // Every other case, including a cancelled camera and unknown request codes, shows the
            // capture-failed toast.
            Toast.makeText(UploadConsumerOrderActivity.this, "拍照失败!请重试!", Toast.LENGTH_LONG).show();
        }
    }
}
