/*
 * Drives the find home screen. Once the views are bound, it reads the stored coordinates and
 * requests the channel list, then sends taps on each tile to a screen. Every request goes through
 * requestQueue, and each callback object is given this fragment. The culture club, shake, nearby
 * people and messages entries open the login screen instead when UserSession.user is null; the eat
 * tile and the back button have no such check. Entering the club without a cached head portrait,
 * or entering nearby people, first sends a user-info request under a cancelable progress dialog.
 */
package com.zalvedex.model.find.home.index;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvedex.api.FindRequests;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.library.prefs.PreferenceStore;
import com.zalvedex.model.find.home.gotoeating.FindHomeGoToEatActivity;
import com.zalvedex.model.find.home.home.FindHomeActivity_;
import com.zalvedex.model.find.home.message.FindForMessageActivity;
import com.zalvedex.model.find.shake.FindForShakeActivity;
import com.zalvedex.model.webview.GeneralWebViewActivity;
import com.zalvedex.mtools.view.InsideScrollingGridView;
import com.zalvedex.mtools.view.ScrollForeverTextView;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.PrefsUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.FindTypeBanner;
import com.zalvedex.vo.FindTypeItem;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.find_home_index_activity)
public class FindHomeIndexFragment extends BaseFragment {
    protected ArrayList<FindTypeItem> typeItems;// 分类item
    @ViewById
    RelativeLayout cultureLayout;// 俱乐部
    @ViewById
    Button backButton;
    @ViewById
    RelativeLayout nearPeopleLayout;// 附近的人
    ProgressDialog progressDialog;
    @Bean
    LocationService locationService;
    @ViewById
    InsideScrollingGridView channelGrid;// 渠道图标
    /**
     * Created in onCreate, ahead of view binding, so it is already set when init and the click
     * handlers queue requests.
     */
    ZalveDexRequestQueque requestQueue;
    /**
     * Read from preferences in init and passed unchanged to both getUserInfo requests; null until
     * init runs.
     */
    String latitude;
    String longitude;
    /**
     * Read only by cultureIcon, which does nothing while it is null.
     */
    FindTypeBanner banner;
    @ViewById
    ImageView cultureIcon;// 俱乐部活动图标
    @ViewById
    RelativeLayout shakeLayout;// 摇一摇
    @ViewById
    RelativeLayout eatLayout;// 约饭
    @ViewById
    ImageButton rightButton;
    /**
     * Forwarded to FindHomeActivity_ as the messageNum extra; rightButton sets it to "0" when the
     * messages screen is opened.
     */
    String messageNum;// 消息数量
    @ViewById
    ScrollForeverTextView winnersText;// 中奖
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = new ZalveDexRequestQueque(getActivity());
    }

    /**
     * Returns the generated subclass, which holds the code that binds the annotated views and
     * click handlers; a plain instance of this class would leave them null.
     */
    public static FindHomeIndexFragment newInstance() {
        return new FindHomeIndexFragment_();
    }

    @AfterViews
    void init() {
        // Coordinates come from the preference keys locationLatitude and locationLongitude as
        // strings, so they are whatever was last stored there.
        latitude = PreferenceStore.getString("locationLatitude", getActivity());
        longitude = PreferenceStore.getString("locationLongitude", getActivity());
        loadChannels();
        channelGrid.setOnItemClickListener(new ChannelItemClickListener(this));
    }

    void loadChannels() {
        // Cancelable, so the user can dismiss it while getFindTypes is still pending; the outcome
        // goes to ChannelsLoadedListener or ChannelsErrorListener.
        progressDialog = ProgressDialog.show(getActivity(), null, "加载俱乐部频道中...", true, true);
        requestQueue.add(FindRequests.getFindTypes(new ChannelsLoadedListener(this), new ChannelsErrorListener(this)));
    }

    @Click
        // 俱乐部活动
    void cultureIcon() {
        // Acts only on a banner whose type is the string "23"; any other type, or no banner, makes
        // the tap a no-op. The banner data's id is sent as the url extra.
        if (banner != null && banner.getType().equals("23")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", banner.getData().getData_id());
            bundle.putString("name", banner.getName());
            bundle.putString("index", "1");
            Intent startWebViewIntent = new Intent(getActivity(), GeneralWebViewActivity.class);
            // GeneralWebViewActivity gets the values nested in one Bundle under the extra key
            // "bundle", not as separate extras.
            startWebViewIntent.putExtra("bundle", bundle);
            startActivity(startWebViewIntent);
        }
    }

    @Click
        // 返回
    void backButton() {
        getActivity().finish();
    }

    @Click
        // 俱乐部
    void cultureLayout() {
        // The early return matters because the lines below dereference UserSession.user.
        if (UserSession.user == null) {
            Navigator.openLogin(getActivity());
            return;
        }
        String id = UserSession.user.getUid();
        PrefsUtils prefsUtils = new PrefsUtils(getActivity());
        String headPortrait = prefsUtils.getHeadPortrait(id);
        // A non-empty cached head portrait for this uid opens the club directly; an empty one
        // sends a user-info request with the fragment's coordinates first.
        if (headPortrait.length() > 0) {
            Intent intent = new Intent();
            intent.putExtra("messageNum", messageNum);
            intent.setClass(getActivity(), FindHomeActivity_.class);
            startActivity(intent);
        } else {
            progressDialog = ProgressDialog.show(getActivity(), null, "正在进入频道...", true, true);
            requestQueue.add(FindRequests.getUserInfo(longitude, latitude, new ChannelEnterListener(this), new ChannelEnterErrorListener(this)));
        }

    }

    @Click
        // 摇一摇
    void shakeLayout() {
        if (UserSession.user == null) {
            Navigator.openLogin(getActivity());
        } else {
            Intent intent = new Intent(getActivity(), FindForShakeActivity.class);
            startActivity(intent);
        }
    }

    @Click
        // 约饭
    void eatLayout() {
        // Opens with no login check, unlike the other tiles.
        Intent intent = new Intent(getActivity(), FindHomeGoToEatActivity.class);
        startActivity(intent);
    }

    @Click
        // 附近的人
    void nearPeopleLayout() {
        if (UserSession.user == null) {
            Navigator.openLogin(getActivity());
        } else {
            progressDialog = ProgressDialog.show(getActivity(), null, "正在进入附近的人...", true, true);
            // Always fetches user info with the stored coordinates; unlike cultureLayout, there is
            // no cached shortcut.
            requestQueue.add(FindRequests.getUserInfo(longitude, latitude, new NearPeopleListener(this), new NearPeopleErrorListener(this)));
        }
    }
    
    
    
    @Click
        // 右侧消息按钮
    void rightButton() {
        if (UserSession.user == null) {
            Navigator.openLogin(getActivity());
        } else {
            messageNum = "0";
            // No userId extra is added, so FindForMessageActivity passes null as the fragment's
            // userId argument.
            Intent intent = new Intent(getActivity(), FindForMessageActivity.class);
            startActivity(intent);
        }
    }
}
