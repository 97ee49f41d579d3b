/*
 * Shows a store's basic information for one goods item. newInstance puts a GoodDetail into the
 * argument bundle, and onCreateView reads it back, inflates the layout and fills in the brief,
 * store name, address and delivery-speed rating. It also loads the store logo through the shared
 * Universal Image Loader instance. The inflated scroll view is linked to the host activity's
 * sv_basic view, so the fragment must sit in an activity that contains that view. Clicks go
 * through onClick, which opens the dialer with the store's phone number.
 */
package com.zalvedex.model.goods.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.detail.ui.GoodsDetailScrollView;
import com.zalvedex.model.goods.detail.ui.GoodsDetailScrollViewExtend;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.GoodDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 基础信息Fragment
 */
public class GoodDetailFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * Set from the arguments in onCreateView; onClick checks it for null before dialing.
     */
    private GoodDetail goodDetail;

    /**
     * Store Logo
     */
    private ImageView storeIconView;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Rebuilt on every onCreateView: it shows the nopic drawable while loading, for an empty URI
	 * and on failure, caches in memory and on disk, and decodes as RGB_565 at two bytes per pixel.
	 */
	private DisplayImageOptions displayOptions;

    private TextView storeNameView;
    // 地址
    private TextView addressView;
    // 配送速度
    private RatingBar dispatchingSpeedBar;

    private TextView briefView;

    private TextView enterView;

    private TextView callView;

    public static final int CODE_PRIMARY = 0x2001;
    public static final int CODE_SECONDARY = 0x2002;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.log("goodsdetail", "onCreateView");

        // getArguments() returns the bundle that newInstance set; a fragment created without it
        // would throw here.
        goodDetail = (GoodDetail) getArguments()
                .getSerializable("goodDetail");
        // Inflated with no parent, so the XML root's layout params are not resolved against a
        // container.
        GoodsDetailScrollView view = (GoodsDetailScrollView) inflater.inflate(R.layout.goods_detail_basic, null);
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.nopic)
				.showImageForEmptyUri(R.drawable.nopic)
				.showImageOnFail(R.drawable.nopic)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        briefView = (TextView) view.findViewById(R.id.tv_brief);
        storeNameView = (TextView) view.findViewById(R.id.tv_store_name);
        addressView = (TextView) view.findViewById(R.id.tv_address);
        dispatchingSpeedBar = (RatingBar) view.findViewById(R.id.rb_dispatching_speed);
        enterView = (TextView) view.findViewById(R.id.tv_enter);
        callView = (TextView) view.findViewById(R.id.tv_call);

        storeIconView = (ImageView) view.findViewById(R.id.store_iv);

        briefView.setText(goodDetail.getGoods_brief());
        storeNameView.setText(goodDetail.getStore_name());
        addressView.setText("地址:" + goodDetail.getAddress());
        // The value is used as raw progress, so the number of stars it fills depends on the bar's
        // max and step size set in the layout.
        dispatchingSpeedBar.setProgress(goodDetail.getDispatching_speed());
		imageLoader.displayImage(goodDetail.getStore_icon(), storeIconView,
				displayOptions);

        // Looked up in the activity's view tree, not in this fragment's view; it only resolves
        // once the fragment is attached.
        view.setScrollViewExtend((GoodsDetailScrollViewExtend) getActivity().findViewById(R.id.sv_basic));
        bindClickListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                super.popToPagerFragment();
                break;
            case R.id.tv_call:
                // ACTION_DIAL opens the dialer with "tel:" plus the stored number filled in,
                // without placing the call. A SecurityException shows a short failure toast
                // instead.
                if (goodDetail != null)
                    try {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + goodDetail.getTel())));
                    } catch (SecurityException e) {
                        Toast.makeText(getActivity(), "拨打电话失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                break;

            default:
                break;
        }
    }

    /**
     * Runs at the end of onCreateView, after the views are found, and routes all three views to
     * onClick.
     */
    private void bindClickListeners() {
        storeIconView.setOnClickListener(this);
        callView.setOnClickListener(this);
        enterView.setOnClickListener(this);
    }

    /**
     * Stores the detail under "goodDetail", the same key onCreateView reads, so GoodDetail must be
     * Serializable.
     */
    public static GoodDetailFragment newInstance(GoodDetail goodDetail) {
        GoodDetailFragment newFragment = new GoodDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodDetail", goodDetail);
        newFragment.setArguments(bundle);
        return newFragment;
    }
}
