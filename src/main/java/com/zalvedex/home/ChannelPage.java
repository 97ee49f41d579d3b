/*
 * Builds the channel tab from the main_channel layout and keeps references to its ad gallery, tab
 * entries, header, search box and community title. After construction, load() shows the ad gallery
 * and puts the session community's name in the title. It uses an adapter when ads is already set
 * and a background AdsLoader thread otherwise. The title has two setters: setTitle shortens long
 * names, while refreshTitle writes the full name.
 */
package com.zalvedex.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.ui.OneGallery;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Ads;

import java.util.ArrayList;

/**
 * 频道页
 */
public final class ChannelPage {
    public LinearLayout root;
    Context context;
    Handler handler = new CategoryHandler(this);
    ArrayList<Ads> ads;
    View.OnClickListener listener;
    LinearLayout topHeader;
    OneGallery gallery;
    TextView loadingText;
    private TextView recommendActivities;
    private TextView classify;
    private TextView communityShop;
    private TextView dailySpecials;
    private TextView integralExchange;
    private TextView barcodeScanning;
    TextView communityTitle;
    EditText searchInput;
    private Button okButton;


    public ChannelPage(Context context) {
        this.context = context;

        // Inflates main_channel and wires every tab. Each tab gets its own ChannelGridClickListener,
        // and the community title opens the city picker.
        final LinearLayout root = (LinearLayout) View.inflate(this.context, R.layout.main_channel, null);
        this.gallery = (OneGallery) root.findViewById(R.id.channel_ads);
        recommendActivities = (TextView) root.findViewById(R.id.channel_recommend_activities);
        classify = (TextView) root.findViewById(R.id.channel_classify);
        communityShop = (TextView) root.findViewById(R.id.channel_community_shop);
        dailySpecials = (TextView) root.findViewById(R.id.channel_daily_specials);
        integralExchange = (TextView) root.findViewById(R.id.channel_integral_exchange);
        barcodeScanning = (TextView) root.findViewById(R.id.channel_barcode_scanning);
        loadingText = (TextView) root.findViewById(R.id.loading);
        topHeader = (LinearLayout) root.findViewById(R.id.topheader);
        communityTitle = (TextView) root.findViewById(R.id.commuity_title);
        this.root = root;
        okButton = (Button) root.findViewById(R.id.bt_ok);
        searchInput = (EditText) root.findViewById(R.id.search_input);
        okButton.setOnClickListener(new ChannelSearchClickListener(this));
        recommendActivities.setOnClickListener(new ChannelGridClickListener(this));
        communityShop.setOnClickListener(new ChannelGridClickListener(this));
        classify.setOnClickListener(new ChannelGridClickListener(this));
        dailySpecials.setOnClickListener(new ChannelGridClickListener(this));
        integralExchange.setOnClickListener(new ChannelGridClickListener(this));
        barcodeScanning.setOnClickListener(new ChannelGridClickListener(this));

        communityTitle.setOnClickListener(new CityPickerClickListener(this));
    }

    /**
     * Leaves the title unchanged when UserSession.community is null. While ads is still null, it
     * starts a new thread on every call.
     */
    public void load() {
        if (this.ads != null) {
            this.gallery.setAdapter(new AdsGalleryAdapter(this));
        } else {
            Thread thread = new Thread(new AdsLoader(this));
            thread.start();
        }
        if (UserSession.community != null) {
            setTitle(UserSession.community.getName());
        }
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置小区名称
     */
    public void setTitle(String title) {
        // A null title leaves the text unchanged. Names longer than 5 characters keep their first
        // 4 plus "..": a 7-character name shows 4 characters and "..", while a 5-character name is
        // shown whole.
        if (title != null) {
            if (title.length() > 5) {
                communityTitle.setText(title.substring(0, 4) + "..");
            } else {
                communityTitle.setText(title);
            }
        }
    }


    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Returns the top of the window's visible display frame minus the top of the content view.
        // With a frame top of 50 px and a content top of 0, it returns 50. The context must be an
        // Activity, or the cast fails.
        Rect rectangle = new Rect();
        Window window = ((Activity) context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight = rectangle.top;
        int contentViewTop =
                window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int titleBarHeight = statusBarHeight - contentViewTop;
        return titleBarHeight;
    }

    public void refreshTitle() {
        // Unlike setTitle, this writes the community name untruncated, and a null community leaves
        // the title as it was.
        if (UserSession.community != null) {
            communityTitle.setText(UserSession.community.getName());
        }
    }
}
