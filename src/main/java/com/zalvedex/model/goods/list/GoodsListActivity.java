/*
 * Hosts the goods list screen by reading the category id, keyword and category name from the
 * launching intent and placing one GoodsListFragment into the shared fragment layout.
 */
package com.zalvedex.model.goods.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.UserSession;

public class GoodsListActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_fragment);
        Intent intent = getIntent();
        String cate_id = intent.getStringExtra("cate_id");
        String keyword = intent.getStringExtra("keyword");
        String cateName = intent.getStringExtra("cate_name");
        // Any extra missing from the intent arrives as null and is left out of the fragment's
        // arguments by newInstance, while the circle id and community id come from the current
        // UserSession.
        GoodsListFragment f = GoodsListFragment.newInstance(cate_id,
                keyword, UserSession.quanId,
                UserSession.community.getId(),cateName);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_out_left, R.anim.slide_in_left);
        transaction.replace(R.id.activity_main_content, f, null);
        transaction.commit();
    }
}
