/*
 * Builds the personal tab from the main_personal layout and owns the state its helpers share: the
 * view references, the loaded UserDetail and the handler. refresh() drives updates. With no
 * session user it clears user and sends message 0 straight away; otherwise a UserInfoLoader thread
 * fetches the detail, stores it in user and sends message 0. PersonalUpdateHandler then fills the
 * header and counters from user, or resets them. Menu rows use PersonalMenuClickListener, the
 * login button uses LoginOpenListener, and the settings button uses this class itself.
 */
package com.zalvedex.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.ac.user.LoginActivity;
import com.zalvedex.settings.SettingsActivity;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.UserDetail;

/**
 * 个人首页
 */
public final class PersonalPage implements View.OnClickListener {
    public LinearLayout root;
    Context context;
    /**
     * Written by the UserInfoLoader thread and read by PersonalUpdateHandler when message 0
     * arrives; null means the logged-out layout is shown.
     */
    UserDetail user;
    /**
     * PersonalUpdateHandler calls the no-argument Handler constructor implicitly, so this handler
     * is tied to the Looper of the thread constructing the page. The view updates run there, and
     * constructing the page on a thread without a Looper throws.
     */
    Handler handler = new PersonalUpdateHandler(this);
    ImageView avatar;
    TextView name;
    TextView favoriteGoodsCount;
    TextView favoriteShopsCount;
    TextView integrateCount;
    TextView cartCount;
    TextView waitObligationCount;
    TextView waitReceiptCount;
    TextView completedCount;
    LinearLayout headerInfo;
    LinearLayout loginHeader;
    private Button loginButton;
    private Button settingsButton;
    private RelativeLayout cartEntry;
    private RelativeLayout waitObligationEntry;
    private RelativeLayout waitReceiptEntry;
    private RelativeLayout completedEntry;
    private View favoriteGoodsTitle;
    private View favoriteShopsTitle;
    private TextView address;
    private TextView convert;
    private TextView upload;
    private TextView notice;

    /**
     * The context is cast to Activity in the click paths, so it must be an Activity.
     */
    public PersonalPage(Context context) {
        this.context = context;

        // 获取整体布局
        final LinearLayout root = (LinearLayout) View.inflate(this.context, R.layout.main_personal, null);
        // 获取头部
        this.settingsButton = (Button) root.findViewById(R.id.bt_settings);
        this.avatar = (ImageView) root.findViewById(R.id.iv_head);
        this.name = (TextView) root.findViewById(R.id.tv_name);
        this.favoriteGoodsCount = (TextView) root.findViewById(R.id.tv_favorite_goods_count);
        this.favoriteShopsCount = (TextView) root.findViewById(R.id.tv_favorite_shops_count);
        this.integrateCount = (TextView) root.findViewById(R.id.tv_integrate_count);
        this.cartCount = (TextView) root.findViewById(R.id.tv_cart_count);
        this.waitObligationCount = (TextView) root.findViewById(R.id.tv_wait_for_obligation_count);
        this.waitReceiptCount = (TextView) root.findViewById(R.id.tv_wait_for_receipt);
        this.completedCount = (TextView) root.findViewById(R.id.tv_has_been_completed);
        this.address = (TextView)root.findViewById(R.id.tv_address);
        this.convert = (TextView)root.findViewById(R.id.tv_convert);
        this.upload = (TextView)root.findViewById(R.id.tv_upload);
        this.notice = (TextView)root.findViewById(R.id.tv_notice);
        this.headerInfo = (LinearLayout) root.findViewById(R.id.person_header_info);
        this.loginHeader = (LinearLayout) root.findViewById(R.id.person_header_login);
        this.loginButton = (Button) root.findViewById(R.id.bt_ok_loging);
        this.favoriteGoodsTitle = (root.findViewById(R.id.personal_subtitle_favorite_goods));
        this.favoriteShopsTitle = (root.findViewById(R.id.personal_subtitle_favorite_shops));
        this.cartEntry = ((RelativeLayout) root.findViewById(R.id.rl_personal_cart));
        this.waitObligationEntry = ((RelativeLayout) root.findViewById(R.id.rl_personal_wait_for_obligation));
        this.waitReceiptEntry = ((RelativeLayout) root.findViewById(R.id.rl_personal_wait_for_receipt));
        this.completedEntry = ((RelativeLayout) root.findViewById(R.id.rl_personal_has_been_completed));
        this.root = root;
        // Settings is the only view that uses this class as its listener, so onClick handles only
        // bt_settings.
        this.settingsButton.setOnClickListener(this);
        this.cartEntry.setOnClickListener(new PersonalMenuClickListener(this));
        this.waitObligationEntry.setOnClickListener(new PersonalMenuClickListener(this));
        this.waitReceiptEntry.setOnClickListener(new PersonalMenuClickListener(this));
        this.completedEntry.setOnClickListener(new PersonalMenuClickListener(this));
        this.address.setOnClickListener(new PersonalMenuClickListener(this));
        this.convert.setOnClickListener(new PersonalMenuClickListener(this));
        this.upload.setOnClickListener(new PersonalMenuClickListener(this));
        this.notice.setOnClickListener(new PersonalMenuClickListener(this));
        this.loginButton.setOnClickListener(new LoginOpenListener(this));
        this.favoriteGoodsTitle.setOnClickListener(new PersonalMenuClickListener(this));
        this.favoriteShopsTitle.setOnClickListener(new PersonalMenuClickListener(this));
    }

    public void refresh() {
        if (UserSession.user == null) {
            // Clearing user before sending message 0 makes the handler show the logged-out header
            // instead of the last loaded detail.
            this.user = null;
        }
        if (UserSession.user == null) {
            this.handler.sendEmptyMessage(0);
        } else {
            // Starts a new thread on each call. The fetch stays off the handler's thread, and the
            // result returns through message 0.
            Thread thread = new Thread(new UserInfoLoader(this));
            thread.start();
        }
    }

    @Override
    public void onClick(View view) {
        // Opens LoginActivity for result with code 4097 when logged out, the same as the menu
        // listener, and SettingsActivity otherwise.
        switch (view.getId()) {
            case R.id.bt_settings:
                if (UserSession.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    ((Activity) this.context).startActivityForResult(intent, 4097);
                } else {
                    Intent intent = new Intent(this.context, SettingsActivity.class);
                    this.context.startActivity(intent);
                }
                break;
        }
    }

}
