/*
 * Shows the comments for one goods item inside a pull-to-refresh container. newInstance stores the
 * goods id in the arguments, and onCreateView reads it, inflates the layout and binds the loading
 * view through the base class. It then starts a DataLoader whose CommentLoadCallback receives this
 * fragment and the id. Pull-down is disabled and a footer load-more listener is set, and the
 * container is linked to the activity's sv_basic scroll view. CommentAdapter renders each Comment
 * with user, time, a halved rating, text and a row of thumbnails.
 */
package com.zalvedex.model.goods.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.detail.ui.GoodsDetailPullToRefreshView;
import com.zalvedex.model.goods.detail.ui.GoodsDetailScrollViewExtend;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.Logger;
import com.zalvedex.vo.Comment;

import java.util.ArrayList;

public class GoodsCommentFragment extends BaseFragment {
    ListView commentListView;
    ArrayList<Comment> comments;
    GoodsDetailPullToRefreshView pullToRefreshView;
    TextView tipsView;
    DataLoader loader;
    protected CommentAdapter adapter;

    /**
     * Read from the "goodsId" argument; getInt returns 0 when the key is absent.
     */
    private int goodsId;
    private TextView titleBackView;


    public static GoodsCommentFragment newInstance(int goodsId) {
        GoodsCommentFragment newFragment = new GoodsCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goodsId", goodsId);
        newFragment.setArguments(bundle);
        return newFragment;
    }
    /**
     * Stored in onCreateView; the adapter inflates rows through LayoutInflater.from(getActivity())
     * instead of this field.
     */
    public LayoutInflater inflater;
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.goods_detail_comment, null);

        commentListView = (ListView) v.findViewById(R.id.lv_comment);
        titleBackView = (TextView) v.findViewById(R.id.comment_list_title_back);
        // Because the view is inflated without a parent, it is given explicit params that fill the
        // container both ways.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tipsView = (TextView) v.findViewById(R.id.tips);
        pullToRefreshView = (GoodsDetailPullToRefreshView) v.findViewById(R.id.pullToRefreshView);
        // Runs before loadComments, which starts loading straight away.
        super.bindLoadingView(v);

        goodsId = getArguments().getInt("goodsId");
        // Uses the id read on the line above, so that read must come first.
        loadComments(goodsId);
        titleBackView.setOnClickListener(new BackClickListener(this));
        pullToRefreshView.setOnHeaderRefreshListener(new
                PullRefreshListener(this));
        pullToRefreshView.setOnFooterRefreshListener(new
                LoadMoreListener(this));
        // The header refresh listener is set, but with pull-down disabled only the footer
        // load-more gesture is active.
        pullToRefreshView.setPullDownEnabled(false);
        GoodsDetailScrollViewExtend scrollView = (GoodsDetailScrollViewExtend) getActivity()
                .findViewById(R.id.sv_basic);
        // Depends on the activity already holding sv_basic, the same view GoodDetailFragment links
        // to.
        pullToRefreshView.setScrollViewExtend(scrollView);
        return v;
    }

    /**
     * Each call creates a new DataLoader and replaces the previous one in the field.
     */
    private void loadComments(int goodsId) {
        loader = new DataLoader();
        loader.setDataLoadListener(new CommentLoadCallback(this, goodsId));
        loader.load();
    }


    class CommentAdapter extends BaseAdapter {
        private ArrayList<Comment> comments;

        public CommentAdapter(ArrayList<Comment> comments) {
            this.comments = comments;
        }

        public int getCount() {
            return comments.size();
        }

        /**
         * Returns the position, not the Comment.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            Comment comment = comments.get(position);
            // Logs the user name each time a row is bound.
            Logger.log("test", "comments.size()::"+comment.getUser_name());
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.comment_item_for_image, null);
                holder = new ViewHolder();
                holder.username = (TextView) convertView.findViewById(R.id.goods_detail_comment_username_tv);
                holder.time = (TextView) convertView.findViewById(R.id.goods_detail_comment_time_tv);
                holder.ratingBar = (RatingBar) convertView.findViewById(R.id.goods_detail_comment_ratingBar);
                holder.content = (TextView) convertView.findViewById(R.id.goods_detail_comment_content_tv);
                holder.imageList = (LinearLayout) convertView.findViewById(R.id.goods_detail_comment_item_image_list_ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.username.setText(comment.getUser_name());
            holder.time.setText(comment.getCreate_time());
            // Points are halved into stars, so a point value of 7 shows as 3.5 stars.
            holder.ratingBar.setRating(Float.valueOf(comment.getPoint()) / 2);
            holder.content.setText(comment.getContent());
            // The loop calls size() on this list, so it must be non-null; an empty list leaves the
            // container empty.
            ArrayList<String> imageUrlList = comment.getImage();
            holder.imageList.removeAllViews();
            for (int i = 0; i < imageUrlList.size(); i++) {
                // Views are appended to the holder's container after its earlier children are removed,
                // so a recycled row holds only the images of the current comment.
                ImageView iv = new ImageView(getActivity());
                // Each image URL is turned into a 30 by 30 sized URL, and a new ImageView is
                // created on every bind rather than reused.
                String thumbnailUrl = ImageUtils.getSizedImageUrl(getActivity(), imageUrlList.get(i), 30, 30);
                ImageLoader.displayImage(thumbnailUrl, iv, getActivity());
                // Added with the container's default layout params, in the same order as the URL
                // list.
                holder.imageList.addView(iv);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView username;
            TextView time;
            RatingBar ratingBar;
            TextView content;
            LinearLayout imageList;
        }
    }
}
