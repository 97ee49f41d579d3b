/*
 * Binds one goods row of the order-confirm list: bindGoods writes the current price, the
 * struck-through original price, the name and the count, then loads the thumbnail. The view fields
 * are assigned by the generated subclass, so rows must be built through
 * TaskAwayCartConfirmGoodsItemView_.create for bindGoods to find them.
 */
package com.zalvedex.model.order.taskawayorder;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.ShopOrderConfirmCartGoods;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 *
 * @description :订单确认商品项
 */
@EViewGroup(R.layout.confirm_goods_item)
public class TaskAwayCartConfirmGoodsItemView extends LinearLayout {
    @ViewById
    ImageView thumbView;
    @ViewById
    TextView nameView;
    @ViewById
    TextView currentPriceView;
    @ViewById
    TextView originPriceView;
    @ViewById
    TextView countView;

    /**
     * Kept for building the sized image URL and for ImageLoader in bindGoods.
     */
    private Context context;

    public TaskAwayCartConfirmGoodsItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bindGoods(ShopOrderConfirmCartGoods confirmGoods) {
        currentPriceView.setText("￥ " + confirmGoods.getCurrent_price());
        originPriceView.setText("￥ " + confirmGoods.getOrigin_price());
        // 中划线
        originPriceView.getPaint().setFlags(originPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        nameView.setText(confirmGoods.getGoods_name());
        countView.setText("X " + confirmGoods.getNumber());

        // Requests an 80 by 80 thumbnail from ImageUtils.getSizedImageUrl.
        int width = 80;
        int height = 80;
        ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context, confirmGoods.getThumb(), width, height), thumbView, context);
    }
}
