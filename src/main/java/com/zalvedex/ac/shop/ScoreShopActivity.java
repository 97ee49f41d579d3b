/*
 * Lists points-exchange goods page by page, filtered by a category, city and community picked in
 * popup windows. Each load runs GoodsData.getScoreGoods on a new thread. The thread posts the
 * result to mHandler, which builds the adapter on the first load and afterwards replaces or
 * extends the list. Refresh and filter changes reset the page to 1, and load-more advances it.
 * Tapping a row opens ScoreShopDetailActivity with that goods id.
 */
package com.zalvedex.ac.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.ac.R;
import com.zalvedex.data.GoodsData;
import com.zalvedex.ui.XListView;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.CityDist;
import com.zalvedex.vo.CommentIdInSelect;
import com.zalvedex.vo.Good;
import com.zalvedex.widget.AreaPopUpWindow;
import com.zalvedex.widget.ScoreShopCategoryPopUpWindow;

import java.util.ArrayList;

/**
 * 积分商城
 */
public class ScoreShopActivity extends BaseActivity implements View.OnClickListener {

    private Button bt_left;
    private TextView tv_title;

    private Button bt_classify;
    private Button bt_location;
    private Button bt_community;

    private XListView lv_goods;
    private ArrayList<Good> goods;
    /**
     * The filters currently chosen. Each one stays null until its popup returns a choice.
     */
    protected CityDist curCity;
    protected CommentIdInSelect curCommunity;
    protected Category curCategory;
    /**
     * The page the next load asks for. It starts at 1.
     */
    private int currGoodFormPage = 1;

    /**
     * GET_GOODS follows the first load. GET_GOODS_UPDATE carries the page number in arg1 and the
     * fetched list in obj.
     */
    private static final int GET_GOODS = 5;
    protected static final int GET_GOODS_UPDATE = 6;
    /**
     * 异步tread需要使用的消息句柄。
     */
    private Handler mHandler = new Handler() {

        // Created on the first GET_GOODS. An update is only sent once goods is non-null, which
        // means a GET_GOODS was posted before it. Because the handler processes messages in order,
        // the adapter already exists by the time an update arrives.
        private GoodsAdapter goodsAdapter;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_GOODS:
                    if (goods != null) {
                        goodsAdapter = new GoodsAdapter(goods);
                        lv_goods.setAdapter(goodsAdapter);
                    }
                    break;
                case GET_GOODS_UPDATE:
                    // A page-1 result, from a refresh or a filter change, replaces the list. Any
                    // other page, for example page 3 from load-more, is appended.
                    if (msg.arg1 == 1) {
                        goods.clear();
                    }
                    goods.addAll((ArrayList<Good>) msg.obj);
                    goodsAdapter.notifyDataSetChanged();
                    break;
            }
        }

    };
    /**
     * Set on the main thread when a load starts and cleared by the worker thread when it ends.
     */
    private boolean isRunning = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_shop);
        initUi();
        initListener();
        getGoodFormList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left:
                this.finish();
                break;
            case R.id.bt_classify:
                // Choosing a category resets the page to 1 before reloading, so the result
                // replaces the rows shown under the old filter.
                final ScoreShopCategoryPopUpWindow scoreShopCategoryPopUpWindow = new ScoreShopCategoryPopUpWindow(this);
                scoreShopCategoryPopUpWindow.setOnFinishSelected(new ScoreShopCategoryPopUpWindow.OnFinishSelected() {
                    @Override
                    public void finishSelected(Category category) {
                        curCategory = category;
                        bt_classify.setText(category.getName());
                        scoreShopCategoryPopUpWindow.dismiss();
                        currGoodFormPage = 1;
                        getGoodFormList();
                    }
                });
                scoreShopCategoryPopUpWindow.showAsDropDown(bt_classify, 0, 0);
                break;

            case R.id.bt_location:
                // 获取弹出一个社区选择窗口
                showPopupWindow();
                break;
            case R.id.bt_community:
                showPopupWindow();
                break;

        }

    }

    /**
     * 显示PopupWindow
     */
    private void showPopupWindow() {
        // Both the location and the community button open this same area popup. It is anchored
        // under bt_classify.
        final AreaPopUpWindow areaPopUpWindow = new AreaPopUpWindow(this);
        areaPopUpWindow.setOnFinishSelected(new AreaPopUpWindow.OnFinishSelected() {
            @Override
            public void finishSelected(CityDist cityDist, CommentIdInSelect communityCommentId) {
                // Both the city and the community are taken from a single selection, then the list
                // reloads from page 1.
                curCity = cityDist;
                curCommunity = communityCommentId;
                bt_location.setText(cityDist.getName());
                bt_community.setText(communityCommentId.getName());
                currGoodFormPage = 1;
                getGoodFormList();
                areaPopUpWindow.dismiss();
            }
        });
        areaPopUpWindow.showAsDropDown(bt_classify, 0, 0);
    }

    /**
     * 利用参数curCategory,curCity,curCommunity, currGoodFormPage获取对应的商品列表。
     * 如果curCategory curCity curCommunity为null,赋值为0.
     */
    private void getGoodFormList() {
        // A call made while a load is running is dropped, not queued. The flag is set here and
        // cleared on the worker thread.
        if (!isRunning) {
            isRunning = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The filters are read on the worker thread when it runs, so the request uses
                    // whatever is selected at that moment.
                    int cate_id;
                    if (curCategory == null) {
                        cate_id = 0;
                    } else {
                        cate_id = curCategory.getId();
                    }
                    int city_id;
                    if (curCity == null) {
                        city_id = 0;
                    } else {
                        city_id = curCity.getId();
                    }
                    int community_id;
                    if (curCommunity == null) {
                        community_id = 0;
                    } else {
                        community_id = curCommunity.getId();
                    }
                    // The first non-null response creates the list and triggers adapter creation.
                    // If it returns null, goods stays null and the next call retries as a first
                    // load. Page 1 after a refresh or filter change replaces the existing list,
                    // and every later page is appended to it. A null later page is ignored.
                    if (goods == null) {
                        goods = GoodsData.getScoreGoods(city_id,
                                cate_id, community_id, currGoodFormPage);
                        mHandler.sendEmptyMessage(GET_GOODS);
                    } else {
                        // The page is captured once, so the arg1 sent with the result matches the
                        // page actually fetched even if currGoodFormPage changes during the
                        // request.
                        int page = currGoodFormPage;
                        ArrayList<Good> tGoods = GoodsData.getScoreGoods(city_id,
                                cate_id, community_id, page);
                        if (tGoods != null) {
                            mHandler.obtainMessage(GET_GOODS_UPDATE, page, 0, tGoods).sendToTarget();
                        }

                    }
                    // Cleared only after the result has been posted, so a new load cannot start
                    // while this one is still in flight.
                    isRunning = false;
                }
            }).start();
        }


    }

    /**
     * 初始化UI。
     */
    private void initUi() {
        bt_left = (Button) findViewById(R.id.bt_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_goods = (XListView) findViewById(R.id.lv_goods);
        lv_goods.setXListViewListener(new XListViewListener() {
            /**
             * 下拉刷新时执行。
             */
            @Override
            public void onRefresh() {
                currGoodFormPage = 1;
                getGoodFormList();
            }

            /**
             * 上拉加载时执行。
             */
            @Override
            public void onLoadMore() {
                // Moves to the next page before loading. The result arrives with arg1 greater than
                // 1 and is appended.
                currGoodFormPage++;
                getGoodFormList();
            }
        });
        bt_classify = (Button) findViewById(R.id.bt_classify);

        bt_location = (Button) findViewById(R.id.bt_location);
        bt_community = (Button) findViewById(R.id.bt_community);

        bt_left.setText(getResources().getString(R.string.title_back));
        tv_title.setText(getResources().getString(R.string.score_shop));
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        bt_left.setOnClickListener(this);
        bt_classify.setOnClickListener(this);
        bt_location.setOnClickListener(this);
        bt_community.setOnClickListener(this);

        lv_goods.setOnItemClickListener(new GoodsItemClickListener());
    }


    /**
     * 商品列表的点击监听事件
     */
    private class GoodsItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The list's positions are offset by one from goods, and the two end positions are
            // ignored. For example, with 10 goods, positions 1 to 10 open goods 0 to 9, while 0
            // and 11 do nothing.
            if (position != 0 && position - 1 != goods.size()) {
                // 跳转到商品详情界面
                Good good = goods.get(position - 1);
                Intent it = new Intent(ScoreShopActivity.this,
                        ScoreShopDetailActivity.class);
                it.putExtra("goodId", good.getId());
                startActivity(it);
            }
        }
    }

    private class GoodsAdapter extends BaseAdapter {
        /**
         * Refers to the same list object as goods, because goods is assigned only while null and
         * is changed in place afterwards. That is why getCount reading goods and getView reading
         * mGoods stay consistent.
         */
        private ArrayList<Good> mGoods;
        LayoutInflater inflater = LayoutInflater.from(ScoreShopActivity.this);

        public GoodsAdapter(ArrayList<Good> mGoods) {
            super();
            this.mGoods = mGoods;
        }

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the Good. Clicks look the goods up in goods
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Good good = mGoods.get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_shop_home_goods,
                        null);
                holder = new ViewHolder();
                holder.iv_image = (ImageView) convertView
                        .findViewById(R.id.iv_image);
                holder.tv_name = (TextView) convertView
                        .findViewById(R.id.tv_name);
                holder.tv_price = (TextView) convertView
                        .findViewById(R.id.tv_price);
                holder.tv_volume = (TextView) convertView
                        .findViewById(R.id.tv_volume);
                holder.tv_address = (TextView) convertView
                        .findViewById(R.id.tv_address);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Puts the thumbnail address in the image view's tag before handing the view to
            // LoadingImage.
            holder.iv_image.setTag(good.getThumb());
            new LoadingImage().execute(holder.iv_image);
            holder.tv_name.setText(good.getName());
            // 设置积分
            holder.tv_price.setText(good.getScore() + "积分");
            // The stock figure shown is the value of getMax_bought.
            holder.tv_volume.setText("库存：" + good.getMax_bought());
            // 设置地址
            holder.tv_address.setText(good.getStore_name());
            return convertView;
        }

        private class ViewHolder {
            ImageView iv_image;
            TextView tv_name;
            TextView tv_price;
            TextView tv_volume;
            TextView tv_address;
        }
    }

}
