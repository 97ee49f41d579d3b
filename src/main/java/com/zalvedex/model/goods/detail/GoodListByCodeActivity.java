/*
 * Lists goods that match a serial number passed in the launching intent under "sn". onCreate sets
 * the layout, finds the views and attaches the list listeners. It then starts a DataLoader driven
 * by GoodsLoadListener, and loadGoods fetches one step of results through GoodsApi. GoodAdapter
 * binds each Good into a recycled row with image, name, price and store name. The views must exist
 * before listeners attach, and serialNumber must be set before the loader runs.
 */
package com.zalvedex.model.goods.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.api.GoodsApi;
import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.ui.XListView;
import com.zalvedex.utils.DataLoader;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Good;

import java.util.ArrayList;

public class GoodListByCodeActivity extends BaseFragmentActivity implements View.OnClickListener {

    ArrayList<Good> goods;
    protected GoodAdapter adapter;
    DataLoader loader;
    XListView goodsListView;
    TextView tipsView;
    LinearLayout loadingView;
    private String serialNumber;
    private View bottomNavView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_goods_list);
        bottomNavView = findViewById(R.id.bottom_nav);
        // The launching intent must carry extras; otherwise getExtras() returns null and this line
        // throws.
        serialNumber = getIntent().getExtras().getString("sn");
        initViews();
        initListeners();
        // Created after serialNumber is set and the views are bound, since loadGoods reads
        // serialNumber.
        loader = new DataLoader();
        loader.setDataLoadListener(new GoodsLoadListener(this));
        loader.load();
    }

    /**
     * Passes the serial number and step straight to GoodsApi.getGoodsByCode and returns its list
     * as is, with no null check.
     */
    final ArrayList<Good> loadGoods(int step) {
        ArrayList<Good> list = GoodsApi.getGoodsByCode(serialNumber, step);
        return list;
    }

    /**
     * Needs initViews to have run first, because goodsListView is null until then.
     */
    private void initListeners() {
        goodsListView.setOnItemClickListener(new ListItemClickListener(this));
        goodsListView.setXListViewListener(new ListRefreshListener(this));
        goodsListView.setOnItemClickListener(new ListItemSelectListener(this));
    }

    private void initViews() {
        tipsView = (TextView) findViewById(R.id.tips);
        goodsListView = (XListView) findViewById(R.id.lv_goods);
        loadingView = (LinearLayout) findViewById(R.id.loading);
    }

    /**
     * The field initializer's empty list is replaced by the constructor argument, so the adapter
     * reads the list it was given.
     */
    class GoodAdapter extends BaseAdapter {
        LayoutInflater inflater = LayoutInflater.from(GoodListByCodeActivity.this);
        ArrayList<Good> goods = new ArrayList<Good>();

        public GoodAdapter(ArrayList<Good> goods) {
            this.goods = goods;
        }

        public int getCount() {
            return goods.size();
        }

        /**
         * Returns the position rather than the Good; callers that need the item must index the
         * list themselves.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            Good good = goods.get(position);
            // Child views are looked up only when a row is first inflated; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_shop_home_goods, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.price =
                        (TextView) convertView.findViewById(R.id.tv_price);
                holder.address =
                        (TextView) convertView.findViewById(R.id.tv_address);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ImageLoader.displayImage(good.getThumb(), holder.image, GoodListByCodeActivity.this);
            holder.name.setText(good.getName());
            // The price is prefixed with the yuan sign, so a current price of 12.5 shows as
            // "￥12.5".
            holder.price.setText("￥" + good.getCurrent_price());
            // The address slot in this row shows the store name.
            holder.address.setText(good.getStore_name());

            return convertView;


        }

        private class ViewHolder {
            ImageView image;
            TextView name;
            TextView price;
            TextView address;
        }
    }

    @Override
    public void onClick(View arg0) {
    }
}
