/*
 * Feeds the daily-favorable page's goods list. Each GoodForm in page.goodForms becomes one row
 * showing its type name, time and shop name, plus up to two of its goods with image and price.
 * Rows are recycled through a GoodsViewHolder stored in the view tag, and every bind attaches
 * fresh listeners that open the shop or a good's detail page. Because getCount reads the live
 * list, callers must call notifyDataSetChanged after changing it, as the pick listeners do after
 * clearing.
 */
package com.zalvedex.home;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvedex.activity.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.Good;
import com.zalvedex.vo.form.GoodForm;

import java.util.ArrayList;

/**
 * 主页商品信息适配器
 */
final class GoodsAdapter extends BaseAdapter {
    final DailyFavorableView page;
    LayoutInflater inflater;

    GoodsAdapter(DailyFavorableView page) {
        this.page = page;
        this.inflater = LayoutInflater.from(this.page.context);
    }

    /**
     * Joins the name, the first price and "￥" plus the second price. The name and first price are
     * drawn at 0.8 size, and the first price is struck through. For "Tea" and "12.5", the shrink
     * covers 0 to 7 and the strike 3 to 7.
     */
    private static Spanned buildPriceText(String goodName, String originPrice, String currentPrice) {
        // String.valueOf on a null price yields "null" in the text, and "￥" plus null gives
        // "￥null". A null goodName throws at length().
        String priceA = String.valueOf(originPrice);
        String priceB = "￥" + currentPrice;
        int nameLength = goodName.length();
        int priceLength = priceA.length();
        SpannableString spannableString = new SpannableString(goodName + priceA + priceB);
        spannableString.setSpan(new RelativeSizeSpan(0.8F), 0, nameLength + priceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(), nameLength, nameLength + priceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public final int getCount() {
        return this.page.goodForms.size();
    }

    @Override
    public final Object getItem(int location) {
        // Returns the position itself rather than the GoodForm at that position; getItemId also
        // uses the position.
        return location;
    }

    @Override
    public final long getItemId(int location) {
        return location;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder goodsViewHolder;
        GoodForm goodForm = this.page.goodForms.get(position);
        // A new row is inflated and its seven views are looked up once, then cached in the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_home_index_goods, null);
            goodsViewHolder = new GoodsViewHolder(this);
            goodsViewHolder.title = ((TextView) convertView.findViewById(R.id.main_home_content_listview_goods_item_title));
            goodsViewHolder.image = ((ImageView) convertView.findViewById(R.id.main_home_content_listview_goods_item_image1));
            goodsViewHolder.price = ((TextView) convertView.findViewById(R.id.main_home_content_listview_goods_item_text1));
            goodsViewHolder.secondImage = ((ImageView) convertView.findViewById(R.id.main_home_content_listview_goods_item_image2));
            goodsViewHolder.secondPrice = ((TextView) convertView.findViewById(R.id.main_home_content_listview_goods_item_text2));
            goodsViewHolder.time = ((TextView) convertView.findViewById(R.id.main_home_content_listview_goods_item_time));
            goodsViewHolder.from = ((TextView) convertView.findViewById(R.id.main_home_content_listview_goods_item_from));
            convertView.setTag(goodsViewHolder);
        } else {
            goodsViewHolder = (GoodsViewHolder) convertView.getTag();
        }
        goodsViewHolder.title.setText(goodForm.getType_name());
        goodsViewHolder.time.setText(goodForm.getAdd_time_format());
        goodsViewHolder.from.setText(goodForm.getName());
        // Listeners are replaced on each bind, so a recycled row never opens the shop or good of
        // the row it showed before.
        goodsViewHolder.from.setOnClickListener(new ShopOpenListener(this, goodForm));
        // getGoods must not return null, as size() is called on it.
        ArrayList<Good> goods = goodForm.getGoods();
        if (goods.size() > 0) {
            Good good = goods.get(0);
            ImageLoader.displayImage(good.getThumb(), goodsViewHolder.image);
            goodsViewHolder.price.setText(buildPriceText(good.getName(), good.getOrigin_price(), good.getCurrent_price()));
            goodsViewHolder.image.setOnClickListener(new GoodOpenListener(this, good));
        }
        if (goods.size() > 1) {
            Good good = goods.get(1);
            // The second image's tag holds the thumb URL while it shows a good, and is reset to
            // null in the else branch.
            goodsViewHolder.secondImage.setTag(good.getThumb());
            ImageLoader.displayImage(good.getThumb(), goodsViewHolder.secondImage);

            goodsViewHolder.secondPrice.setText(buildPriceText(good.getName(), good.getOrigin_price(), good.getCurrent_price()));
            goodsViewHolder.secondImage.setOnClickListener(new GoodImageOpenListener(this, good));
        } else {
            goodsViewHolder.secondImage.setTag(null);
            goodsViewHolder.secondImage.setImageDrawable(null);
            goodsViewHolder.secondPrice.setText("");
            goodsViewHolder.secondImage.setOnClickListener(null);
        }
        return convertView;
    }
}
