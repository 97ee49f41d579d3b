/*
 * Shows the home channel screen: a banner carousel of ads with page dots, a one-time activity
 * popup, two fixed shop cards and a grid of further shop categories, all filled from one NewIndex
 * object. That index comes from the saved state restored in onCreate, or from an index request
 * sent by loadData or by pull-to-refresh. In every case bindData copies it into the views.
 * Lifecycle callbacks and scroll-view touches start and stop the gallery's auto-scroll, and most
 * clicks log a click event through the shared request queue before starting another activity. The
 * view fields must be assigned before initViews runs, because setupViews and bindListeners use
 * them at once.
 */
package com.zalvedex.model.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvedex.ac.BaseNoLoginFragment;
import com.zalvedex.ac.CityActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.utils.Logger;
import com.zalvedex.library.widget.PullToRefreshBase;
import com.zalvedex.library.widget.PullToRefreshScrollView;
import com.zalvedex.model.find.home.index.FindHomeIndexActivity;
import com.zalvedex.model.goods.detail.SearchGoodsActivity;
import com.zalvedex.model.home.recreation.HomeSiginInActivity;
import com.zalvedex.model.user.login.LoginActivity;
import com.zalvedex.model.user.sendinvite.UserSendInviteFriendsActivity_;
import com.zalvedex.mtools.view.NoScrollGridView;
import com.zalvedex.mtools.view.OneGallery;
import com.zalvedex.request.RequestFactory;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.NewIndex;
import com.zalvedex.vo.NewIndexItemAdvs;
import com.zalvedex.vo.NewIndexItemSupplierTypeObj;

import java.util.ArrayList;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.new_main_channel)
public class ChanelViewController extends BaseNoLoginFragment{

    @ViewById
    RelativeLayout signLayout, inviteLayout;
    @ViewById
    TextView messagePromptView;
    /**
     * Created in onCreate and used by every click-event and index request, so no handler or
     * request may run before onCreate.
     */
    ZalveDexRequestQueque requestQueue;
    RelativeLayout activityDialogLayout;
    ImageView activityIcon;
    Button activityButton;
    PopupWindow activityPopup;
    NewIndexItemAdvs advItem;
    /**
     * The last loaded home index, or null until a response arrives or saved state is restored. It
     * is stored under the key "NewIndex" in onSaveInstanceState and read back under the same key
     * in onCreate.
     */
    protected NewIndex index;
    @ViewById(R.id.loading)
    TextView loadingView;
    @ViewById
    OneGallery adGallery;
    @ViewById
    LinearLayout indicatorLayout;
    LayoutInflater inflater;
    @ViewById
    PullToRefreshScrollView refreshScrollView;

    /**
     * Logs an "index_find" click event tagged with the app version, then opens the find screen.
     */
    @Click
    void onFindClicked() {
        requestQueue.add(RequestFactory.createClickEventRequest("index_find", versionName));
        Intent intent = new Intent(getActivity(), FindHomeIndexActivity.class);
        startActivity(intent);
    }

    @Click
    void onSignClicked() {
        requestQueue.add(RequestFactory.createClickEventRequest("index_sign", versionName));
        Intent intent = new Intent(getActivity(), HomeSiginInActivity.class);
        startActivity(intent);
    }

    @Click
    void onShareClicked() {
        requestQueue.add(RequestFactory.createClickEventRequest("index_share", versionName));
        // Sharing needs a signed-in user: when UserSession has no user, the login screen opens
        // instead of the invite screen.
        if (UserSession.user == null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), UserSendInviteFriendsActivity_.class);
            startActivity(intent);
        }
    }

    @ViewById
    Button allShopButton;
    @ViewById
    TextView locationView;
    @ViewById
    Button searchButton;

    @ViewById
    TextView supermarketTitleView;
    @ViewById
    TextView supermarketContentView;
    @ViewById
    ImageView supermarketImage;
    @ViewById
    TextView foodsTitleView;
    @ViewById
    TextView foodsContentView;
    @ViewById
    ImageView foodsImage;
    @ViewById
    NoScrollGridView classifyGrid;
    @ViewById
    RelativeLayout foodsLayout, supermarketLayout;
    /**
     * Banner ads, replaced from the index by bindData and by pull-to-refresh. BannerAdapter and
     * updateIndicator both read it, so its size sets both the page count and the dot count.
     */
    ArrayList<NewIndexItemAdvs> advList = new ArrayList<NewIndexItemAdvs>();
    /**
     * Keeps the activity popup to a single showing per fragment instance, even though bindData
     * runs again after every refresh.
     */
    boolean adShown = false;
    /**
     * Filled by getVersionName in onCreate, and stays empty if the package lookup fails; it is
     * sent with every click event.
     */
    String versionName = "";

    protected static final int defaultPosition = 0;
    /**
     * Rebuilds the page dots: one per ad, with the dot at index position drawn as current. A position
     * outside 0..size-1 leaves every dot normal, and a null or empty list leaves the old dots in
     * place. leftMargin is in pixels. Example: with 3 ads and position 1 the row is normal, current,
     * normal.
     */
    protected void updateIndicator(int position) {
        if(advList != null && advList.size() > 0) {
            indicatorLayout.removeAllViews();
            try {
                for (int i = 0; i < advList.size(); i++) {
                    ImageView normalImage = new ImageView(getActivity().getApplicationContext());
                    ImageView curImage = new ImageView(getActivity().getApplicationContext());
                    normalImage.setBackgroundResource(R.drawable.feature_point);
                    curImage.setBackgroundResource(R.drawable.feature_point_cur);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    llp.leftMargin = 10;
                    if(position == i) {
                        indicatorLayout.addView(curImage, llp);
                    } else {
                        indicatorLayout.addView(normalImage, llp);
                    }
                }
            } catch (NullPointerException e) {
            }
        }
    }

    public static ChanelViewController newInstance() {
        return new ChanelViewController_();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getVersionName reads from getActivity(), so it must run once the fragment is attached,
        // as it is here.
        requestQueue = new ZalveDexRequestQueque(getActivity());
        versionName = getVersionName();
        // A restored index lets initViews bind at once without a network request.
        if(savedInstanceState != null) {
            if(savedInstanceState.getSerializable("NewIndex") != null) {
                index = (NewIndex) savedInstanceState.getSerializable("NewIndex");
            }
        }
    }

    @AfterViews
    void initViews() {
        // BannerAdapter.instantiateItem inflates each page with this inflater, so it must be set
        // before bindData can install the adapter.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setupViews();
        bindListeners();
        // With a restored index the views bind at once; otherwise loadData binds later, when its
        // response arrives.
        if(index != null) {
            bindData();
        } else {
            loadData();
        }
    }

    public void onResume() {
        super.onResume();
        if(adGallery != null) {
            adGallery.startAutoScroll();
        }
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The gallery is bound only once views exist, so on the first attach adGallery is still
        // null and the check skips the call.
        if(adGallery != null) {
            adGallery.startAutoScroll();
        }
    }

    public void onDestroy() {
        super.onDestroy();
        adGallery = null;
        // After this, updateIndicator and BannerAdapter.getCount see a null list: the first does
        // nothing and the second reports zero pages.
        advList = null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A location name is shown only once UserSession has a quanId. onStart repeats this check
        // so the label also updates on return from the city picker.
        if (UserSession.quanId != null) {
            showLocation(UserSession.quanName);
        }
    }

    /**
     * Replaces the fixed substring in the name with a shorter one before showing it. A null name
     * leaves the label unchanged.
     */
    public void showLocation(String location) {
        if (location != null) {
            locationView.setText(location.replace("周边2公里范围", "站"));
        }
    }

    public void onStart() {
        super.onStart();
        if (UserSession.quanId != null) {
            showLocation(UserSession.quanName);
        }
    }

    @ViewById
    RelativeLayout bannerLayout;
    @ViewById
    RelativeLayout findLayout;
    void setupViews() {
        // the banner keeps a 640x220 aspect ratio across the screen width
        int width = ImageUtils.getScreenWidth(getActivity());
        int bannerWidth = width;
        // Integer math: on a 1080-pixel-wide screen, 1080 * 220 / 640 = 237600 / 640 = 371 after
        // truncation.
        int bannerHeight = bannerWidth * 220 / 640;
        bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(bannerWidth, bannerHeight));
        classifyGrid.setFocusable(false);

        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // A refresh fetches the index again. On success it replaces index and advList,
                // shows the gallery, hides the loading text, ends the refresh and rebinds. If the
                // data is null or the view has been destroyed, nothing happens, and the refresh
                // indicator is not completed.
                requestQueue.add(RequestFactory.createIndexRequest(new Response.Listener<NewIndex>() {
                    public void onResponse(final NewIndex data) {
                        if(data != null && adGallery != null) {
                            index = data;
                            advList = data.getItem().getAdvs();
                            adGallery.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            refreshScrollView.onRefreshComplete();
                            bindData();
                        }
                    }
                }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        // Failure only ends the refresh indicator; the screen keeps the previous
                        // data.
                        refreshScrollView.onRefreshComplete();
                    }
                }));

            }
        });
        adGallery.setParentView((ViewGroup) refreshScrollView.getRefreshableView());
        adGallery.setOnGalleryListener(new OneGallery.OnGalleryListener() {

            @Override
            public void onStopScroll() {
            }

            @Override
            public void onStartScroll() {
            }

            @Override
            public void onScroll() {

            }

            @Override
            public void onPageChange(int position) {
                // Both this callback and the ViewPager listener set in bindListeners redraw the
                // dots for the new page.
                updateIndicator(position);
            }
        });
        final ScrollView sv = (ScrollView)refreshScrollView.getRefreshableView();
        sv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger down starts the gallery's auto-scroll and a finger up stops it.
                // Returning false leaves the event to the scroll view, so scrolling still works.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(adGallery != null) {
                        adGallery.startAutoScroll();
                    }
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    if(adGallery != null) {
                        adGallery.stopAutoScroll();
                    }
                }
                return false;
            }
        });
        setupListeners();
    }

    void setupListeners() {
        // Both listeners get this fragment; what they do is defined in their own classes.
        allShopButton.setOnClickListener(new AllShopClickListener(this));

        messagePromptView.setOnClickListener(new MessagePromptClickListener(this));
    }

    public void onPause() {
        super.onPause();
        // Paired with onResume, which restarts auto-scroll when the fragment is visible again.
        if(adGallery != null) {
            adGallery.stopAutoScroll();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // The index is saved only once loaded. putSerializable requires NewIndex to be
        // Serializable.
        if(index != null) {
            outState.putSerializable("NewIndex", index);
        }
        super.onSaveInstanceState(outState);
    }

    public void onDestroyView() {
        super.onDestroyView();
        if(adGallery != null) {
            adGallery.stopAutoScroll();
            // Response callbacks check adGallery, so a reply arriving after the view is gone is
            // dropped instead of touching released views.
            adGallery = null;
        }

    }

    public void loadData() {
        // First load when nothing was restored. On failure the error is only logged, so the
        // loading text stays visible until a refresh succeeds.
        requestQueue.add(RequestFactory.createIndexRequest(new Response.Listener<NewIndex>() {
            @Override
            public void onResponse(NewIndex data) {
                if(data != null && adGallery != null) {
                    index = data;
                    bindData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.debug("index", error.toString());
            }
        }));
    }

    /**
     * Requires a non-null index. Each call also sends a separate index-data request through
     * loadIndexData, so every refresh issues both requests.
     */
    void bindData() {
        loadIndexData();
        advList = index.getItem().getAdvs();
        Logger.debug("dat", (advList == null ? 0 : advList.size()) + "" + index);
        // With no ads, the gallery keeps its earlier visibility and the loading text is not
        // hidden.
        if (advList != null ) {
            adGallery.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            adGallery.setAdapter(new BannerAdapter());
            updateIndicator(0);
        }

        // The popup shows only if it has not yet been shown, the index carries an ad, and that
        // ad's is_display is exactly "1". A null is_display would throw here.
        if(!adShown && index.getItem().getAd() != null && index.getItem().getAd().getIs_display().equals("1")) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.index_home_activitys_dialog, null);
            activityDialogLayout = (RelativeLayout) contentView.findViewById(R.id.index_home_activity_dialog_rl);
            activityIcon = (ImageView) contentView.findViewById(R.id.main_index_home_activitys_icon_iv);
            activityButton = (Button) contentView.findViewById(R.id.main_index_home_activitys_bt);
            // Example: a 1080-pixel screen gives an icon width of 1080 / 1.2 = 900 and a height of
            // 900 / 1.2 = 750.
            int width = (int) (ImageUtils.getScreenWidth(getActivity()) / 1.2);
            int height = (int) (width / 1.2);
            Logger.log("test", "width--" + width);
            Logger.log("test", "height--" + height);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            activityIcon.setLayoutParams(params);
            ImageLoader.displayImage(index.getItem().getAd().getAd_banner(), activityIcon, getActivity());
            activityButton.setOnClickListener(new ActivityButtonClickListener(this));
            // The popup covers the whole screen. The background drawable set below is what lets
            // PopupWindow act on outside touches and the back key, together with focusable and
            // outside-touchable.
            activityPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            activityPopup.setFocusable(true);
            activityPopup.setOutsideTouchable(true);
            activityPopup.update();
            activityPopup.setBackgroundDrawable(new BitmapDrawable());
            // locationView only supplies the window to attach to; the popup is centred, shifted
            // down 10 pixels.
            activityPopup.showAtLocation(locationView, Gravity.CENTER, 0, 10);
            adShown = true;
            // A tap anywhere on the dialog's root layout dismisses it. activityButton has its own
            // listener.
            activityDialogLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    activityPopup.dismiss();
                }
            });
        }
        foodsTitleView.setText(index.getItem().getSupplier_type().getFoods().getTitle());
        // Both lines of text appear in one view, joined by a CRLF line break. The supermarket card
        // below follows the same pattern.
        foodsContentView.setText(index.getItem().getSupplier_type().getFoods().getContent() + "\r\n" + index.getItem().getSupplier_type().getFoods().getContent1());
        ImageLoader.displayImage(index.getItem().getSupplier_type().getFoods().getImg(), foodsImage, getActivity());
        foodsLayout.setFocusable(false);
        foodsLayout.setFocusableInTouchMode(false);
        foodsLayout.setOnClickListener(new FoodsClickListener(this));

        supermarketTitleView.setText(index.getItem().getSupplier_type().getSupermarket().getTitle());
        supermarketContentView.setText(index.getItem().getSupplier_type().getSupermarket().getContent() + "\r\n" + index.getItem().getSupplier_type().getSupermarket().getContent1());
        ImageLoader.displayImage(index.getItem().getSupplier_type().getSupermarket().getImg(), supermarketImage, getActivity());
        supermarketLayout.setFocusable(false);
        supermarketLayout.setFocusableInTouchMode(false);
        supermarketLayout.setOnClickListener(new SupermarketClickListener(this));

        // The same list goes to the adapter and to the click listener, so a clicked grid position
        // maps to the same item.
        final ArrayList<NewIndexItemSupplierTypeObj> others = index.getItem().getSupplier_type().getOther();
        ClassifyAdapter adapter = new ClassifyAdapter(others);
        classifyGrid.setAdapter(adapter);
        classifyGrid.setOnItemClickListener(new ClassifyItemClickListener(this, others));
    }

    void loadIndexData() {
        // The response and error handlers receive this fragment; this request is separate from the
        // index request whose data bindData binds.
        requestQueue.add(RequestFactory.createIndexDataRequest(getActivity(), new IndexDataListener(this), new IndexDataErrorListener(this)));
    }

    void bindListeners() {
        // Search opens from a touch listener rather than a click listener; see HomeTouchListener.
        searchButton.setOnTouchListener(new HomeTouchListener());
        locationView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openCitySelect();
            }
        });


        // Keeps the dots in step when the page changes; the gallery listener in setupViews does
        // the same.
        adGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    void openCitySelect() {
        Intent intent = new Intent(getActivity(), CityActivity.class);
        // The picker gets the extra "inapp" with the value "1". overridePendingTransition must
        // follow startActivity for the slide animation to apply.
        intent.putExtra("inapp", "1");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_up, R.anim.pull_up);
    }

    public void refreshLocation() {
        if (UserSession.quanId != null) {
            // Unlike showLocation, this shows the raw name without the substring replacement.
            locationView.setText(UserSession.quanName);
        }
    }

    class HomeTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Intent intent = null;
            // Acts only on ACTION_UP and only for the search button's id, so any other view or
            // action starts nothing. Returning false lets the button still handle the touch
            // itself.
            if(event.getAction() == MotionEvent.ACTION_UP) {
                switch (view.getId()) {
                    case R.id.index_search_panel_bt:
                        requestQueue.add(RequestFactory.createClickEventRequest("index_search", versionName));
                        intent = new Intent(getActivity(), SearchGoodsActivity.class);
                        break;
                    default:
                        break;
                }
            }
            if(intent != null) {
                getActivity().startActivity(intent);
            }
            return false;
        }
    }

    /**
     * Grid adapter over the other shop categories. Rows are recycled through a ClassifyHolder kept
     * in each view's tag, so the three lookups run only when a row is first inflated.
     */
    class ClassifyAdapter extends BaseAdapter {
        ArrayList<NewIndexItemSupplierTypeObj> items;
        public ClassifyAdapter(ArrayList<NewIndexItemSupplierTypeObj> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewIndexItemSupplierTypeObj item = items.get(position);
            ClassifyHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.index_shops_classify_item, null);
                holder = new ClassifyHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.index_shops_classify_title_tv);
                holder.contentView = (TextView) convertView.findViewById(R.id.index_shops_classify_content_tv);
                holder.imageView = (ImageView) convertView.findViewById(R.id.index_shops_classify_image_iv);
                convertView.setTag(holder);
            } else {
                holder = (ClassifyHolder) convertView.getTag();
            }
            int delta = 6;
            // Title colours cycle through six values by position: position 7 gives 7 % 6 = 1, the
            // second colour.
            switch (position % delta) {
                case 0:
                    holder.titleView.setTextColor(Color.parseColor("#f55a0e"));
                    break;
                case 1:
                    holder.titleView.setTextColor(Color.parseColor("#1d9452"));
                    break;
                case 2:
                    holder.titleView.setTextColor(Color.parseColor("#3a7bb1"));
                    break;
                case 3:
                    holder.titleView.setTextColor(Color.parseColor("#586fb5"));
                    break;
                case 4:
                    holder.titleView.setTextColor(Color.parseColor("#bc5f5f"));
                    break;
                case 5:
                    holder.titleView.setTextColor(Color.parseColor("#fd73cb"));
                    break;
            }
            holder.titleView.setText(item.getTitle());
            holder.contentView.setText(item.getContent() + "\r\n" + item.getContent1());
            ImageLoader.displayImage(item.getImg(), holder.imageView, getActivity());
            return convertView;
        }

        public class ClassifyHolder {
            TextView titleView;
            TextView contentView;
            ImageView imageView;
        }
    }

    /**
     * Banner pages are built on demand from advList. The page count is read again at each getCount
     * call, so replacing advList and installing a new adapter, as bindData does, changes the pages
     * shown.
     */
    class BannerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return advList == null ? 0 : advList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.image, null);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.iv_image);
            // Each page is one inflated layout holding an image, loaded in a URL sized to the
            // banner.
            final NewIndexItemAdvs item = advList.get(position);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            try {
                int width = ImageUtils.getScreenWidth(getActivity());
                int bannerWidth = width ;
                // Uses the same 640x220 ratio as the banner container and passes the banner's
                // width and height to getSizedImageUrl.
                int bannerHeight = bannerWidth * 220 / 640;
                ImageLoader.displayImage(ImageUtils.getSizedImageUrl(getActivity(),item.getImg(), bannerWidth, bannerHeight) , imageView, getActivity());
            } catch (NullPointerException e) {
            }
            ((ViewPager) view).addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter keeps no state of its own across restores.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Returns the installed package's versionName, or an empty string if the lookup throws
     * NameNotFoundException.
     */
    String getVersionName() {
        String name = "";
        try {
            name = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}
