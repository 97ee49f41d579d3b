/*
 * Hosts either the general feed fragment or a channel list fragment, depending on whether the
 * launching intent carries a "typeId" extra. The header's right button shows a message-badge
 * drawable unless the count is exactly "0", and the title shows the channel name when there is
 * one. onCreate reads the extras before the header refresh runs, because refreshHeader depends on
 * messageCount and channelName.
 */
package com.zalvedex.model.find.home.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.find.home.message.FindForMessageActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.find_home_acitivity_layout)
public class FindHomeActivity extends BaseFragmentActivity {
    @ViewById
    ImageButton rightButton;
    @ViewById
    TextView titleView;
    private String channelTypeId;
    private String channelName;
    /**
     * The extra is read as a string and compared as text, not parsed as a number.
     */
    private String messageCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        channelTypeId = getIntent().getStringExtra("typeId");
        channelName = getIntent().getStringExtra("typeName");
        messageCount = getIntent().getStringExtra("messageNum");

        // Defaulting to "0" keeps refreshHeader's equals call off null. Any other value, such as
        // "00" or "", selects the badge icon.
        if (messageCount == null) {
            messageCount = "0";
        }

        // Without a typeId the general feed fills R.id.content; with one, the channel list
        // receives the id and name as fragment arguments. replace clears whatever fragment the
        // container held.
        if (channelTypeId == null) {

            FindHomeFragment findHomeFragment = FindHomeFragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.content, findHomeFragment, null);
            ft.commit();

        } else {
            FindHomeChanelListFragment chanelListFragment = FindHomeChanelListFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("typeId", channelTypeId);
            bundle.putString("typeName", channelName);

            chanelListFragment.setArguments(bundle);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.content, chanelListFragment, null);
            ft.commit();
        }
    }


    /**
     * Called from the subclass after the views are bound, so rightButton and titleView are set. It
     * also relies on onCreate having already filled messageCount.
     */
    @AfterViews
    void refreshHeader() {

        if (messageCount.equals("0")) {
            rightButton.setBackgroundResource(R.drawable.home_recreation_sigin_in_icon_msg);
        } else {
            rightButton.setBackgroundResource(R.drawable.find_have_message);
        }
        if (channelName!=null){
            titleView.setText(channelName);
        }
    }

    @Click
    void openMessages() {
        startActivity(new Intent(this, FindForMessageActivity.class));
    }

    @Click
    void closeActivity() {
        finish();
    }

}
