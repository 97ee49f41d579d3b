/*
 * Hosts a goods list for one store, with a category menu that slides in from the right. `onCreate`
 * reads `store_id` and `is_promote` from the launch extras. It then builds the sliding menu, which
 * also creates the category fragment for that store, and sets the list fragment as the main
 * content. Category selections and the list's right button both go through listeners that tie the
 * two fragments to this activity. The order matters: `storeId` must be read before the menu is
 * built, and the menu must be built before its fragment gets a listener.
 */
package com.zalvedex.model.shop.supermart.shopview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.zalvedex.ac.R;
import com.zalvedex.ac.base.BaseSlidingFragmentActivity;
import com.zalvedex.model.shop.category.ShopGoodsCategoryFragment;
import com.zalvedex.mtools.view.slidingmenu.SlidingMenu;

/**
 * 商品列表
 */
public class ShopGoodsListActivity extends BaseSlidingFragmentActivity {
    SlidingMenu slidingMenu;

    private int storeId;
    private int isPromote;
    private ShopGoodsCategoryFragment categoryFragment;
    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // `getInt` gives 0 for any key missing from the extras.
        storeId = bundle.getInt("store_id");
        isPromote = bundle.getInt("is_promote");
        // Must run after `storeId` is set and before the next lines, because it creates
        // `categoryFragment`, which gets its listener below.
        initSlidingMenu();
        setContentView(R.layout.sliding_menu_main);
        fragmentManager = getSupportFragmentManager();
        ShopGoodsListFragment slidingFragment = ShopGoodsListFragment.newInstance(this);
        slidingFragment.setRightClickListener(new FragmentCallbackListener(this));
        categoryFragment.setCategorySelectListener(new CategorySelectListener(this, slidingFragment));
        // The whole extras bundle becomes the fragment's arguments, so the fragment reads
        // `store_id`, `is_promote` and any category keys from it.
        slidingFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.slidingmenumain, slidingFragment);
        transaction.commit();
    }

    private void initSlidingMenu() {
        int width = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // 配置滑动菜单
        setBehindContentView(R.layout.sliding_menu_main);
        slidingMenu = getSlidingMenu();
        slidingMenu.setMode(SlidingMenu.RIGHT);
        slidingMenu.setTouchModeMarginThreshold(20);
        slidingMenu.setShadowWidth(100);
        // Width with integer division, e.g. 1080: 540 + 360 = 900 px, about five sixths of the
        // screen.
        slidingMenu.setBehindWidth(width / 2 + width / 3);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // A scale of 0 keeps the menu still while the content slides over it.
        slidingMenu.setBehindScrollScale(0.00f);
        slidingMenu.setFadeDegree(.35f);
        slidingMenu.setFadeEnabled(true);// 设置是否渐入渐出
        slidingMenu.setSecondaryMenu(R.layout.sliding_right_menu);// 设置右菜单布局文件
        slidingMenu.setSecondaryShadowDrawable(R.drawable.sliding_right_menu_shadow);// 设置右菜单阴影
        /** 菜单选择列表 */
        categoryFragment = ShopGoodsCategoryFragment.newInstance(this, storeId);
        // The category menu lives in the secondary (right) menu frame, apart from the main list
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, categoryFragment).commit();
    }

}
