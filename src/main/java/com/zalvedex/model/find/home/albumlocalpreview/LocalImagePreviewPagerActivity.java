/*
 * Shows local images full-screen in a pager, with a check box and a confirm button that sends the
 * selected positions back as the result. onCreate picks the start page. loadImages runs after the
 * views are bound; it builds one ImageItem per path, fills the adapter and sets up the indicator,
 * check box and button label. Each page fragment gets this activity as its SelectionSource and
 * reads the same selectedPositions set. Confirm and Back both finish with RESULT_OK and put the
 * set as text in the position extra.
 */
package com.zalvedex.model.find.home.albumlocalpreview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.common.ImageItem;
import com.zalvedex.model.common.album.HackyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 本地大图浏览activity。
 */
@EActivity(R.layout.album_layout)
public class LocalImagePreviewPagerActivity extends BaseFragmentActivity implements ImageDetailFragment.SelectionSource {
    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @ViewById(R.id.pager)
    HackyViewPager pager;

    @ViewById
    TextView indicator;

    @ViewById
    CheckBox rightCheckBox;

    @ViewById
    Button confirmButton;


    /**
     * Start page from the saved state or the intent, 0 when absent.
     */
    int currentIndex = 0;
    /**
     * Paths from EXTRA_IMAGE_URLS; position i here is page i in the pager.
     */
    private ArrayList<String> imageUrls;
    private LocalImagePagerAdapter adapter;


    ArrayList<ImageItem> imageItems  = new ArrayList<>();
    /**
     * Shared with every page through getSelectedPositions. Its size is subtracted from the image
     * count in the confirm label.
     */
    HashSet<Integer> selectedPositions = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved page wins over the intent's index. onCreate runs before
        // loadImages, which uses currentIndex.
        currentIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(STATE_POSITION_KEY, currentIndex);
        }
    }

    @AfterViews
    void loadImages(){
        imageUrls = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        // A null extra leaves imageItems empty, which gives zero pages and an indicator reading 1
        // of 0.
        if(imageUrls != null) {
            for(int index = 0; index < imageUrls.size(); index++) {
                ImageItem imageItem = new ImageItem();
                imageItem.setIndex(index);
                imageItem.setUrl(imageUrls.get(index));
                imageItems.add(imageItem);
            }
        }

        adapter = new LocalImagePagerAdapter(
                getSupportFragmentManager(), imageItems);

        pager.setAdapter(adapter);
        // The text starts at page 1 of the page count. PageChangeListener is attached before
        // setCurrentItem, so the jump to currentIndex can reach it.
        String text = getString(R.string.viewpager_indicator, 1,
                pager.getAdapter().getCount());
        indicator.setText(text);
        pager.setOnPageChangeListener(new PageChangeListener(this));

        // Starting on the first page checks the box; any other start page leaves the box in its
        // default state.
        if (currentIndex == 0) {
            rightCheckBox.setChecked(true);
        }
        pager.setCurrentItem(currentIndex);
        // Attached only after the setChecked above, so that first check does not reach
        // CheckChangeListener.
        rightCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        // The label shows the image count minus the selected count, out of 9. For example, 5
        // images with 2 positions selected gives 3/9. The set is still empty at this point, so the
        // label first shows the full image count.
        confirmButton.setText("确定(" + (imageItems.size() - selectedPositions.size()) + "/9)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees ImageLoader's shared memory cache, which the pages fill through
        // cacheInMemory(true).
        ImageLoader.getInstance().clearMemoryCache();
    }


    @Override
    public Set<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    private class LocalImagePagerAdapter extends FragmentStatePagerAdapter {
        public ArrayList<ImageItem> items;

        public LocalImagePagerAdapter(FragmentManager fm, ArrayList<ImageItem> imageItems) {
            super(fm);
            this.items = imageItems;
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
            // POSITION_NONE makes every page be rebuilt on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            String url = items.get(position).getUrl();
            ImageDetailFragment imageDetailFragment = ImageDetailFragment.newInstance(url);
            // Gives each new page this activity as its SelectionSource.
            imageDetailFragment.setListener(LocalImagePreviewPagerActivity.this);
            return imageDetailFragment;
        }

    }


    @Click
    void confirmClick() {
        Intent intent=new Intent();
        // The set is sent as its toString text, for example "[1, 3]". HashSet keeps no order, so
        // the receiver has to parse the text and cannot rely on the order.
        intent.putExtra("position",selectedPositions.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores only the current page index: pages restored by the fragment manager would lack
        // the SelectionSource that getItem gives them, so they are built again instead.
        outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back returns the same result as confirm. It fires on ACTION_DOWN only, and both down and
        // up are consumed. Other keys go to the default onKeyDown.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent intent=new Intent();
                intent.putExtra("position",selectedPositions.toString());
                setResult(RESULT_OK, intent);
                finish();
            }

            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
