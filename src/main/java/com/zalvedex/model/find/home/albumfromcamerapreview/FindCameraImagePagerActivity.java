/*
 * Shows camera images full-screen in a swipeable pager and passes the list of image paths on when
 * the user confirms. onCreate picks the start page from the intent or the saved state. Once the
 * views are bound, loadExtras reads the paths and calls init, which the subclass runs on a
 * background executor and which then calls setupViewPager on the main thread. setupViewPager
 * builds one ImageItem per path, fills the adapter and jumps to the start page. confirmClick
 * either opens the push screen with the paths or returns them as the result, depending on whether
 * the caller sent the isFromPushView extra.
 */
package com.zalvedex.model.find.home.albumfromcamerapreview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.common.ImageItem;
import com.zalvedex.model.common.album.HackyViewPager;
import com.zalvedex.model.find.push.FindPushActivtiy_;
import com.zalvedex.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 图片浏览。
 */
@EActivity(R.layout.albumfromcamerapreview_layout)
public class FindCameraImagePagerActivity extends BaseFragmentActivity {
    /**
     * Bundle key for the current page, written by onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @ViewById(R.id.pager)
    HackyViewPager pager;

    @ViewById
    TextView indicator;

    @ViewById
    Button rightButton;


    @ViewById
    ProgressBar progressBar;

    /**
     * Page to show first: the intent's EXTRA_IMAGE_INDEX, replaced by the saved page after
     * recreation, and 0 when the intent has no index.
     */
    int imageIndex;
    private ArrayList<String> imageUrls;
    private CameraImagePagerAdapter adapter;
    private String pushSource;

    /**
     * Filled from imageUrls in setupViewPager. The adapter keeps this same list, so each
     * ImageItem's index matches its page.
     */
    ArrayList<ImageItem> imageItems  = new ArrayList<>();
    HashSet<Integer> selectedPositions = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before the views are bound and before loadExtras, so imageIndex is ready
        // when setupViewPager reads it.
        imageIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        if (savedInstanceState != null) {
            imageIndex = savedInstanceState.getInt(STATE_POSITION_KEY, imageIndex);
        }
    }

    @Background
    void init(){
        setupViewPager();
    }

    @UiThread
    void setupViewPager(){
        // A missing EXTRA_IMAGE_URLS leaves the list empty, so the pager gets an adapter with zero
        // pages.
        if(imageUrls != null) {
            for(int index = 0; index < imageUrls.size(); index++) {
                ImageItem item = new ImageItem();
                item.setIndex(index);
                item.setUrl(imageUrls.get(index));
                imageItems.add(item);
            }
        }
        adapter = new CameraImagePagerAdapter(
                getSupportFragmentManager(), imageItems);

        pager.setAdapter(adapter);
        // The text starts at page 1 of the page count. The listener set next is attached before
        // setCurrentItem, so the jump to imageIndex can reach it.
        String text = getString(R.string.viewpager_indicator, 1,
                pager.getAdapter().getCount());
        indicator.setText(text);
        pager.setOnPageChangeListener(new PageChangeListener(this));
        pager.setCurrentItem(imageIndex);
        // Hides the spinner that loadExtras showed while the list was being prepared.
        progressBar.setVisibility(View.GONE);
    }

    @Click
    void cancelClick(){
        finish();
    }

    @Click
    void confirmClick(){
        // If isFromPushView is absent, the push screen opens with the paths. If it has any value,
        // the paths go back to the caller with RESULT_OK. In both cases this screen then finishes.
        if(pushSource == null) {
            Intent intent = new Intent(this, FindPushActivtiy_.class);
            intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
            startActivity(intent);
        }else{
            Intent intent = new Intent();
            Logger.log("urls",imageUrls.toString());
            intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @AfterViews
    void loadExtras(){
        // Unchecked cast. The value may be null, which setupViewPager treats as no images.
        imageUrls = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        pushSource = getIntent().getStringExtra("isFromPushView");
        // rightButton stays invisible on this screen; only confirm and cancel are bound to clicks.
        rightButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Returns at once. The pager is built later on the main thread after a background hop, so
        // progressBar stays visible until then.
        init();
    }

    /**
     * Each page is a fresh ImageDetailFragment for the path at that position. The state adapter
     * may destroy off-screen pages and build them again through getItem.
     */
    private class CameraImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<ImageItem> items;

        public CameraImagePagerAdapter(FragmentManager fm, ArrayList<ImageItem> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemPosition(Object object)   {
            // POSITION_NONE makes the pager drop and rebuild every page when notifyDataSetChanged
            // is called, instead of keeping existing fragments.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() - 1, and getCount is 0 for a null list, so items
            // is never null here.
            String url = items.get(position).getUrl();
            return ImageDetailFragment.newInstance(url);
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores only the current page index, which onCreate reads back. With the inherited state
        // the pager would come back on that page before the page listener is attached, and the
        // indicator would stay at the first page.
        outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
    }

}
