/*
 * Runs the find-feature sign-up screen. The user picks an avatar from the album or camera, enters
 * a nickname and birthday, chooses sex and types, and submits a register request. The avatar flow
 * runs through activity results. A camera capture returns under REQUEST_CAMERA and starts a crop,
 * and that crop returns under REQUEST_ALBUM just like an album pick. That result shows a progress
 * dialog while cropAvatar shrinks the image in the background, then showAvatar displays it on the
 * UI thread. The current avatar path is kept both in avatarFile and in preferences under one key,
 * and the result handlers rebuild the file from the stored path.
 */
package com.zalvedex.model.find;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.utils.Logger;
import com.zalvedex.library.prefs.PreferenceStore;
import com.zalvedex.mtools.view.ZalveDexDatePicker;
import com.zalvedex.mtools.view.InsideScrollingGridView;
import com.zalvedex.mtools.view.SheetDialog;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.SystemImageUtil;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindUserRegisterTypeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.findenter_layout)
public class FindEnterActivity extends BaseFragmentActivity {

    private ZalveDexRequestQueque requestQueue;

    protected ArrayList<FindUserRegisterTypeInfo> typeList;

    /**
     * These request codes are matched in onActivityResult. Crop results also arrive under
     * REQUEST_ALBUM, as set up in handleCameraResult.
     */
    protected static final int REQUEST_ALBUM = 0X11;
    protected static final int REQUEST_CAMERA = 0X12;

    @ViewById
    ImageButton backButton;
    @ViewById
    Button leftButton;

    @ViewById
    EditText nicknameEdit;
    @ViewById
    TextView birthdayText;
    @ViewById
    TextView sexText;
    @ViewById
    ImageButton avatarButton;
    @ViewById
    InsideScrollingGridView typeGrid;

    @Bean
    FindEnterPresenter presenter;
    SheetDialog sheetDialog;
    ProgressDialog progressDialog;

    /**
     * These type strings are joined into one parameter on submit. Being a set, it cannot hold
     * duplicates, and the join follows the set's iteration order.
     */
    HashSet<String> selectedTypes = new HashSet<>();
    /**
     * Null means there is no usable avatar yet, and onRegisterClicked refuses to submit while it
     * is null.
     */
    private File avatarFile;

    String typeId;
    String typeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestQueue = new ZalveDexRequestQueque(this);
        sheetDialog = new SheetDialog(this);

        // Both fields are null when the starting intent carries no such extra.
        typeId = getIntent().getStringExtra("typeId");
        typeName = getIntent().getStringExtra("typeName");
    }

    @Click
    void onBackClicked() {
        finish();
    }

    @AfterViews
    void initViews() {
        // The image directory is created up front so that the capture, pick and crop file paths
        // built later point into an existing folder.
        File file = new File(UserSession.imageDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        typeGrid.setOnItemClickListener(new TypeItemClickListener(this));
        loadFindTypes();
    }

    @Click
    void onAvatarClicked() {
        showAvatarSheet();
    }

    @Click
    void onBirthdayClicked() {
        ZalveDexDatePicker datePicker = new ZalveDexDatePicker(this);
        datePicker.setOnDateSelectedListener(new BirthdayPickedListener(this));
        datePicker.show();
    }

    @Click
    void onSexClicked() {
        // The sex text toggles between two fixed labels. The visible label is the only record of
        // the choice, and it is read again on submit.
        if (sexText.getText().equals("帅哥")) {
            sexText.setText("美女");
            sexText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_woman), null,
                    null, null);
        } else {
            sexText.setText("帅哥");
            sexText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_man), null, null,
                    null);
        }
    }

    void loadFindTypes() {
        // Both user arguments are passed as null, and the outcome is handled by the two listener
        // objects.
        requestQueue.add(FindRequests.getUserInfo(null, null, new TypeLoadSuccessListener(this),
                new TypeLoadErrorListener(this)));
    }

    @Click
    void onRegisterClicked() {
        // The checks run in the order avatar, nickname, birthday. The first one that fails shows a
        // toast and stops the submit before any dialog or request.
        if (avatarFile == null) {
            showToast("请先选择头像");
            return;
        }
        String nickname = nicknameEdit.getText().toString().trim();
        if (nickname.length() == 0) {
            showToast("请输入昵称");
            return;
        }
        String birthday = birthdayText.getText().toString();
        // If the field still holds its placeholder text, no date has been picked.
        if (birthday.equals("您的生日")) {
            showToast("请选择您的生日");
            return;
        }
        progressDialog = ProgressDialog.show(this, "提示", "正在注册俱乐部", true, false);
        // HashSet.toString gives text like [a, b]. Stripping the brackets leaves a, b, and an
        // empty set gives an empty string.
        String typeString = selectedTypes.toString();
        typeString = typeString.replace("[", "");
        typeString = typeString.replace("]", "");
        File image = avatarFile;

        // The first label maps to 1, and any other text maps to 2.
        String sex = sexText.getText().equals("帅哥") ? "1" : "2";

        String latitude = PreferenceStore.getString("locationLatitude", this);
        String longitude = PreferenceStore.getString("locationLongitude", this);

        Logger.debug("test", "image" + image.getPath());

        requestQueue.add(FindRequests.registerFindUser(image, birthday, sex, longitude, latitude, nickname,
                typeString, new RegisterSuccessListener(this), new RegisterErrorListener(this)));
    }

    private void showAvatarSheet() {
        sheetDialog.setOpenPhonesText("相册选取");
        sheetDialog.setOpenCameraText("拍照上传");
        sheetDialog.setCancelText("取消");

        sheetDialog.setOpenPhonesListener(new SheetAlbumListener(this));
        sheetDialog.setOpenCameraListener(new SheetCameraListener(this));
        sheetDialog.setCancelListener(new SheetCancelListener(this));
        sheetDialog.show();
    }

    // 相册获取图片
    protected void pickFromAlbum() {
        try {
            // A timestamp file name gives each attempt a new file in the image directory.
            long currentTime = System.currentTimeMillis();
            avatarFile = new File(UserSession.imageDir, currentTime + ".jpg");
            // The path is saved so that cropAvatar can rebuild the avatar file from preferences
            // when the result comes back.
            new PrefsUtils(this).putString("_find_avator_temp_key", avatarFile.getAbsolutePath());
            SystemImageUtil imageUtil = new SystemImageUtil(FindEnterActivity.this);
            // A false return means the picker could not be started. avatarFile is then cleared so
            // the submit stays blocked.
            if (!imageUtil.startPickImage(avatarFile, REQUEST_ALBUM)) {
                showToast("上传头像失败!");
                avatarFile = null;
            }
        } catch (ActivityNotFoundException e) {
            showToast("获取头像图片失败");
            avatarFile = null;
        }
    }

    // 调用系统相机获取图片
    final void takePhoto() {
        long currentTime = System.currentTimeMillis();
        avatarFile = new File(UserSession.imageDir, currentTime + ".jpg");
        new PrefsUtils(this).putString("_find_avator_temp_key", avatarFile.getAbsolutePath());

        SystemImageUtil imageUtil = new SystemImageUtil(FindEnterActivity.this);
        if (!imageUtil.startCameraCapture(avatarFile, REQUEST_CAMERA)) {
            Toast.makeText(this, "获取图片失败!", Toast.LENGTH_LONG).show();
            avatarFile = null;
        }
    }

    private void handleCameraResult() {
        PrefsUtils prefsUtils = new PrefsUtils(this);
        // The capture path is read back from preferences rather than taken from the field.
        avatarFile = new File(prefsUtils.getString("_find_avator_temp_key"));

        if (avatarFile.exists()) {
            SystemImageUtil imageUtil = new SystemImageUtil(FindEnterActivity.this);
            long currentTime = System.currentTimeMillis();
            // 调用裁剪
            File cropImageFile = new File(UserSession.imageDir, currentTime + ".jpg");
            // The crop is started under REQUEST_ALBUM, so its result goes through onAlbumResult
            // and then the same shrink step as an album pick.
            imageUtil.startCropImage(avatarFile, cropImageFile, REQUEST_ALBUM);
            // The crop output path replaces the capture path in both the field and preferences, so
            // cropAvatar later reads the cropped file.
            avatarFile = cropImageFile;

            prefsUtils.putString("_find_avator_temp_key", avatarFile.getAbsolutePath());
        } else {
            Toast.makeText(this, "获取图片失败!", Toast.LENGTH_LONG).show();
            avatarFile = null;
        }
    }

    // 1. 拍摄照片回调 ,
    @OnActivityResult(REQUEST_CAMERA)
    void onCameraResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            handleCameraResult();
        } else if (avatarFile != null && !avatarFile.exists()) {
            avatarFile = null;
        }
    }

    // 2 相册类型的获取图像操作，然后调用裁剪图片
    @OnActivityResult(REQUEST_ALBUM)
    void onAlbumResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            startCrop();
        } else if (avatarFile != null && !avatarFile.exists()) {
            avatarFile = null;
        }
    }

    private void startCrop() {
        // This dialog cannot be cancelled by the user; it is dismissed in showAvatar once the crop
        // work is done.
        progressDialog = ProgressDialog.show(this, "提示", "裁剪图片中...", true, false);
        cropAvatar();
    }

    // 3 后台裁剪图片 设置头像
    @Background
    void cropAvatar() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;

        PrefsUtils prefsUtils = new PrefsUtils(this);
        // This path is the crop output after a camera capture, or the pick target after an album
        // pick.
        avatarFile = new File(prefsUtils.getString("_find_avator_temp_key"));

        String destPath = SystemImageUtil.createThumbnailLogged(avatarFile.getPath());
        // avatarFile now points at the thumbnail file, so a later register request uploads that
        // file.
        avatarFile = new File(destPath);

        Bitmap smallAvatarBitmap = SystemImageUtil.decodeSmallBitmap(destPath);

        showAvatar(smallAvatarBitmap);
    }

    @UiThread
    void showAvatar(Bitmap smallAvatarBitmap) {
        progressDialog.dismiss();
        // A null bitmap means the small decode failed. Only a toast is shown, and the avatar
        // button keeps its previous background.
        if (smallAvatarBitmap == null) {
            showToast("图片太大无法剪切");
        } else {
            BitmapDrawable drawable = new BitmapDrawable(smallAvatarBitmap);
            avatarButton.setBackgroundDrawable(drawable);
        }
    }

}
