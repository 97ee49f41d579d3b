/*
 * Shows the details and paged comments of a shop identified by storeId. onCreateView inflates the
 * information layout, binds its views, and starts a DataLoader whose ShopDetailLoadListener
 * handles the shop data. It then wires the click listeners and starts the comment loader, and
 * onResume starts comment loading again. The shop and the favourite views are static so that the
 * static updateFavoriteView can refresh the membership label and icon. Clicks on the icon,
 * favourite, call and comment panels do nothing while the shop is null.
 */
package com.zalvedex.model.shop.notverify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.shop.album.ImageGridActivity;
import com.zalvedex.model.shop.comment.ShopEvaluationActivity;
import com.zalvedex.mtools.view.InsideScrollingListView;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.FormatUtils;
import com.zalvedex.vo.Photo;
import com.zalvedex.vo.Shop;
import com.zalvedex.vo.ShopComment;
import com.zalvedex.vo.ShopCommentHttpResult;

import java.util.ArrayList;
import java.util.List;

public class ShopNotVerifyDetailFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * The static fields let the static updateFavoriteView reach the views and the shop. They hold
     * the views of whichever instance ran onCreateView last, until those views are destroyed.
     */
    static TextView favoriteTextView;
    ImageView iconView;
    TextView nameView;
    TextView noticeRangeView;
    TextView businessTimeView;
    static ImageView favoriteIcon;
    TextView addressView;
    TextView callView;

    RatingBar speedRatingBar;

    private LinearLayout callPanel;
    private LinearLayout locationPanel;
    private LinearLayout infoLayout;
    private DataLoader shopLoader;
    private RelativeLayout writeCommentPanel;
    private LinearLayout favoritePanel;

    /**
     * The static shop is reset to null at the start of every onCreateView, which also clears it
     * for any other instance until new shop data is stored.
     */
    static Shop shop;

    InsideScrollingListView commentList;
    /**
     * setupComments replaces this with a new DataLoader on every call. The load-more listener
     * reads the field when clicked, so it always uses the latest loader.
     */
    DataLoader commentLoader;
    Button loadMoreButton;
    TextView noMoreView;

    TextView totalCommentView;

    protected int storeId;
    protected CommentAdapter commentAdapter;
    protected ArrayList<ShopComment> comments;
    protected ShopCommentHttpResult commentResult;
    /**
     * The inflater is public so CommentAdapter can inflate comment rows with the inflater from the
     * latest onCreateView.
     */
    public LayoutInflater inflater;
    protected List<Photo> photos;

    public static ShopNotVerifyDetailFragment newInstance(Context context,
            int storeId) {

        // The store id travels in the arguments bundle under storeId, and onCreateView reads it
        // back from there.
        ShopNotVerifyDetailFragment fragment = new ShopNotVerifyDetailFragment();
        // Supply the store id as an argument.
        Bundle args = new Bundle();
        args.putInt("storeId", storeId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        this.inflater = inflater;

        storeId = getArguments().getInt("storeId");
        shop = null;

        // The layout is inflated without a parent and is returned as the fragment's whole view.
        infoLayout = (LinearLayout) inflater.inflate(
                R.layout.shop_not_verify_information, null);
        super.bindLoadingView(infoLayout);

        iconView = (ImageView) infoLayout.findViewById(R.id.iv_icon);
        nameView = (TextView) infoLayout.findViewById(R.id.tv_name);
        noticeRangeView = (TextView) infoLayout.findViewById(R.id.tv_notice_range);
        businessTimeView = (TextView) infoLayout.findViewById(R.id.tv_business_time);
        favoriteIcon = (ImageView) infoLayout.findViewById(R.id.bt_favorite);
        addressView = (TextView) infoLayout.findViewById(R.id.tv_address);
        favoritePanel = (LinearLayout) infoLayout.findViewById(R.id.lv_favorite);
        locationPanel = (LinearLayout) infoLayout.findViewById(R.id.locat_panel);
        callView = (TextView) infoLayout.findViewById(R.id.bt_call);
        callPanel = (LinearLayout) infoLayout.findViewById(R.id.bt_call_panel);
        loadMoreButton = (Button) infoLayout.findViewById(R.id.loadingmore_bt);
        noMoreView = (TextView) infoLayout.findViewById(R.id.tv_no_more);
        totalCommentView = (TextView) infoLayout.findViewById(R.id.total_comment);
        favoriteTextView = (TextView) infoLayout.findViewById(R.id.tv_favorite);
        writeCommentPanel = (RelativeLayout) infoLayout.findViewById(R.id.write_comment_panel);
        speedRatingBar = (RatingBar) infoLayout.findViewById(R.id.rb_dispatching_speed);
        commentList = (InsideScrollingListView) infoLayout.findViewById(R.id.lv_comment);
        // setupShopLoader must run first, because bindClickListeners calls load on shopLoader.
        setupShopLoader();
        bindClickListeners();

        setupComments();

        return infoLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display both onCreateView and onResume run, so setupComments runs twice, each
        // time with a new loader that starts loading.
        setupComments();
    }

    @Override
    public void onDestroyView() {
        // The static views are cleared only if they still belong to this instance's layout. If
        // another instance has run onCreateView since, its views are left in place. The static
        // shop is not cleared here.
        if (infoLayout != null
                && infoLayout.findViewById(R.id.tv_favorite) == favoriteTextView) {
            favoriteTextView = null;
            favoriteIcon = null;
        }
        super.onDestroyView();
    }

    private void setupShopLoader() {
        shopLoader = new DataLoader();
        shopLoader.setDataLoadListener(new ShopDetailLoadListener(this));
    }

    private void bindClickListeners() {
        shopLoader.load();
        favoritePanel.setOnClickListener(this);
        callPanel.setOnClickListener(this);
        writeCommentPanel.setOnClickListener(this);
        iconView.setOnClickListener(this);

        locationPanel.setOnClickListener(new LocationPanelListener(this));
    }

    private void setupComments() {
        // This reattaches an existing adapter to the list, which is a new view after each
        // onCreateView, and is skipped while comments or the adapter is still null.
        if (comments != null && commentAdapter != null)
            commentList.setAdapter(commentAdapter);

        commentLoader = new DataLoader();
        commentLoader.setDataLoadListener(new ShopCommentsPagingLoadListener(this));
        commentLoader.load();

        loadMoreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Another page is requested only when the last result reports has_more; otherwise
                // the click does nothing.
                if (commentResult.isHas_more()) {
                    commentLoader.load();
                }

            }

        });
    }

    private void toggleFavorite() {
        // The membership change is sent as an ApiRequest, and its result is handled by
        // ApiRequestListener.
        ApiRequest request = new ApiRequest(new ApiRequestListener(this));
        request.execute();
    }

    @Override
    public void onClick(View v) {
        // Every click handled here is ignored while shop is null. The location panel uses its own
        // listener and is not covered by this check.
        if (shop != null) {
            switch (v.getId()) {
            // 点击大图
            case R.id.iv_icon:

                Intent intent = new Intent(getActivity(),
                        ImageGridActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopname", shop.getName());
                bundle.putInt("storeId", storeId);
                // The image grid gets shopname and storeId nested in a bundle under the shop
                // extra, unlike the comment screen below.
                intent.putExtra("shop", bundle);
                startActivity(intent);
                break;

            case R.id.lv_favorite:
                this.toggleFavorite();
                break;

            case R.id.bt_call_panel:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + shop.getTelephone())));
                break;

            case R.id.write_comment_panel:
                bundle = new Bundle();
                bundle.putString("shopname", shop.getName());
                bundle.putInt("storeId", storeId);
                intent = new Intent(getActivity(), ShopEvaluationActivity.class);
                // The extras go in directly because ShopEvaluationActivity passes getExtras as the
                // fragment arguments, from which shopname and storeId are read.
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            default:
                break;
            }

        }
    }

    /**
     * Shows the new membership: 0 stores 0 and shows "成为会员"; any other value stores 1 and shows
     * "我是会员". Does nothing unless the shop is loaded and the views exist.
     */
    public static void updateFavoriteView(int isFavorite) {
        if (shop == null || favoriteTextView == null || favoriteIcon == null)
            return;
        if (isFavorite == 0) {
            shop.setHas_collect(0);
            favoriteTextView.setText("成为会员");
            favoriteIcon.setBackgroundResource(R.drawable.no_collect_select);
        } else {
            shop.setHas_collect(1);
            favoriteTextView.setText("我是会员");
            favoriteIcon.setBackgroundResource(R.drawable.collect_select);
        }
    }

    /**
     * Lists ShopComment rows from the given list and reuses recycled row views through a
     * CommentViewHolder stored in each view's tag.
     */
    class CommentAdapter extends BaseAdapter {

        private ArrayList<ShopComment> items;

        public CommentAdapter(ArrayList<ShopComment> items) {
            super();
            this.items = items;
        }

        @Override
        public int getCount() {
            // The row count follows the list passed in, so items must not be null.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShopComment item = null;
            CommentViewHolder vh = null;
            item = this.items.get(position);
            // A new row is inflated and its views are looked up once; recycled rows take the
            // holder from their tag instead.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_comment, null);

                vh = new CommentViewHolder();

                vh.contentView = (TextView) convertView
                        .findViewById(R.id.tv_content);
                vh.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                vh.scoreView = (TextView) convertView
                        .findViewById(R.id.score_comment);
                vh.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                vh.ratingBar = (RatingBar) convertView
                        .findViewById(R.id.ratingBar);

                convertView.setTag(vh);
            } else {
                vh = (CommentViewHolder) convertView.getTag();
            }

            vh.contentView.setText(item.getContent());
            vh.nameView.setText(item.getUser_name());
            vh.timeView
                    .setText(FormatUtils.formatDate(Long.valueOf(item.getCreate_time())));
            // The same point value drives both the rating bar progress and the score text.
            vh.ratingBar.setProgress(Integer.valueOf(item.getPoint()));
            // Integer division halves the point: 7 shows as "3分" and 8 as "4分".
            vh.scoreView.setText(Integer.valueOf(item.getPoint()) / 2 + "分");

            return convertView;
        }

        /**
         * The holder caches a row's child views so getView skips findViewById on recycled rows.
         */
        private class CommentViewHolder {
            TextView contentView;
            TextView nameView;
            TextView scoreView;
            TextView timeView;
            RatingBar ratingBar;
        }
    }
}
