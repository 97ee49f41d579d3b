/*
 * Binds one cart goods row: name, current price, struck-through original price, quantity, sized
 * thumbnail and checked state from the shared selection. It then attaches decrease, increase and
 * checked listeners that receive this view and the item. The selection listener has to be set
 * before bind.
 */
package com.zalvedex.model.cart;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.mtools.view.AddAndSubView;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.NewCartGoodsItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.cart_goods_item_view)
public class CartGoodsIteView extends LinearLayout {

	@ViewById(R.id.cart_item_iv)
	ImageView thumbView;

	@ViewById(R.id.goods_name_tv)
	TextView nameView;

	@ViewById(R.id.current_price_tv)
	TextView priceView;

	@ViewById(R.id.orgin_price_tv)
	TextView originPriceView;

	@ViewById(R.id.addAndSubView)
	AddAndSubView countView;

	@ViewById(R.id.cart_goods_cb)
	CheckBox checkBox;

	CartSelectionListener selectionListener;

	Context context;

	public CartGoodsIteView(Context context) {

		super(context);

		this.context = context;
	}

	public void bind(NewCartGoodsItem item) {

		nameView.setText(item.getGoods_name());
		priceView.setText("￥" + item.getCurrent_price());

		originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// Prices are compared as strings, so only identical text hides the original price;
		// INVISIBLE rather than GONE keeps its space in the row.
		if (item.getOrigin_price().equals(item.getCurrent_price())) {
			originPriceView.setVisibility(View.INVISIBLE);
		} else {
			originPriceView.setVisibility(View.VISIBLE);
		}
		originPriceView.setText("￥" + item.getOrigin_price());

		// The quantity string is parsed with Integer.valueOf, which throws NumberFormatException
		// on non-numeric text.
		countView.setNum(Integer.valueOf(item.getNumber()));

		// The image URL is requested at the height_144 dimension in pixels for both width and
		// height.
		int size = (int) context.getResources().getDimension(R.dimen.height_144);
		ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context, item.getThumb(),
				size, size), thumbView, context);

		if (selectionListener.getSelectedIds().contains(item.getGoods_id())) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

		countView.setOnSubListener(new GoodsDecreaseListener(this, item));
		countView.setOnAddListener(new GoodsIncreaseListener(this, item));
		checkBox.setOnCheckedChangeListener(new GoodsCheckedListener(this,
				item));
	}

	public void setSelectionListener(CartSelectionListener selectionListener) {

		this.selectionListener = selectionListener;
	}

}
