/*
 * Renders one row of the limited-time goods list from a LimitGoods. setStatus must be called
 * before bind, because bind calls status.equals and a null status throws. Status "0" hides the
 * remind button and clears the index badge. Any other value shows the button and a 1-based index,
 * so position 0 shows 1.
 */
package com.zalvedex.model.acitivities;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.LimitGoods;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_limitshoping_list)
public class LimitShopingItemView extends LinearLayout {

	@ViewById
	ImageView thumbView;
	@ViewById
	TextView indexView;
	@ViewById
	TextView nameView;
	@ViewById
	TextView originalPriceView;
	@ViewById
	TextView promoPriceView;
	@ViewById
	TextView numberView;
	@ViewById
	Button remindButton;
	private String status;
	String extra;
	Context context;
	public LimitShopingItemView(Context context) {
		super(context);
		this.context = context;
	}
	
	public void setStatus(String status, String extra) {
		this.status = status;
		this.extra = extra;
	}


	public void bind(LimitGoods limitGoods, int position) {				
		ImageLoader.displayImage(
				ImageUtils.getSizedImageUrl(context, limitGoods.getThumb(), 80, 80),
				thumbView, context);
		if(status.equals("0")) {
			remindButton.setVisibility(View.GONE);
			indexView.setText("");
			indexView.setBackgroundResource(R.drawable.limit_status_no);
		}else{
			remindButton.setVisibility(View.VISIBLE);
			indexView.setText(String.valueOf(position+1) );			
			indexView.setBackgroundResource(R.drawable.limit_status_number);
		}
		nameView.setText(limitGoods.getGoods_name());
		promoPriceView.setText("￥"+limitGoods.getPromation_price());
		originalPriceView.setText("￥"+limitGoods.getCurrent_price());
		// ORs in the strike-through flag while keeping the paint's existing flags, so the original
		// price appears crossed out.
		originalPriceView.getPaint().setFlags(
				originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		numberView.setText(limitGoods.getNumber());
		// A new listener is attached on every bind, so a recycled row acts on the item it
		// currently shows.
		remindButton.setOnClickListener(new LimitGoodsClickListener(this, limitGoods));
	}
	
	
}
