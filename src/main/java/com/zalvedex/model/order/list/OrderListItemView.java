/*
 * One row of the order list. bind fills the views from an OrderListItem, taking the image, name,
 * count and unit price from the first entry of its goods. The amount to pay is the total minus the
 * balance, worked out in BigDecimal. Each action button is shown only when its flag equals "1",
 * and a click forwards the item to the ItemListener. Clicks on the name or the thumbnail both go
 * to onItemClick.
 */
package com.zalvedex.model.order.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.OrderListItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_wait_receipt)
public class OrderListItemView extends LinearLayout {
@ViewById
TextView nameTv;
@ViewById
ImageView thumbImage;
@ViewById
TextView orderNoTv;
@ViewById
TextView goodsCountTv;
@ViewById
TextView statusTv;
@ViewById
ImageView goodsImage;
@ViewById
TextView goodsNameTv;
@ViewById
TextView createTimeTv;
@ViewById
TextView goodsNumTv;
@ViewById
TextView priceTv;
@ViewById
TextView fareTv;
@ViewById
TextView payAmountTv;
@ViewById
TextView paymentIdTv;
@ViewById
Button payButton;
@ViewById
Button cancelButton;
@ViewById
Button commentButton;
@ViewById
Button lookDeliveryButton;
@ViewById
Button confirmButton;
/**
 * May be null; each click handler checks it when the click happens, so a listener set after bind
 * still receives clicks.
 */
private ItemListener listener;
Intent intent = null;
Context context;
	public OrderListItemView(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Requires at least one entry in getOrderGoods, since get(0) throws on an empty list, and
	 * non-null flag strings for the equals checks.
	 */
	public void bind(final OrderListItem item, int position){
		nameTv.setText(item.getName());
		orderNoTv.setText("订单号："+item.getId());
		goodsCountTv.setText("共"+item.getGoods_number()+"件\t");
		statusTv.setText(item.getOrderStatusLabel());
		// getDimension gives the dimension in pixels, used here as both the width and the height
		// of the requested image.
		float width = this.getResources().getDimension(R.dimen.height_80);
		ImageLoader.displayImage(ImageUtils.getSizedImageUrl(context, item.getOrderGoods().get(0).getThumb(), width,width), goodsImage, context);
		goodsNameTv.setText(item.getOrderGoods().get(0).getName());
		createTimeTv.setText(item.getCreate_time());
		goodsNumTv.setText("X"+item.getOrderGoods().get(0).getNumber());
		priceTv.setText("￥"+item.getOrderGoods().get(0).getUnit_price());
		fareTv.setText("￥"+item.getFare());
		// For example, total "25.00" and balance " 5.50" give 19.50. trim removes surrounding
		// spaces, and text that is not a number throws NumberFormatException. toPlainString keeps
		// the result out of exponent form, so 1E+1 prints as 10.
		BigDecimal pay = new BigDecimal(item.getTotal_amount().trim()).subtract(new BigDecimal(item.getBalance_amount().trim()));
		payAmountTv.setText("￥"+pay.toPlainString());
		paymentIdTv.setText("("+item.getPayment_id()+")");
		// Each flag sets the visibility both ways, so binding the same view to another item does
		// not keep the previous button state.
		if(item.getIs_cancel().equals("1")){
			cancelButton.setVisibility(View.VISIBLE);
			// The handler captures the final item, so a click reports the item from the latest
			// bind.
			cancelButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if(listener != null){
						listener.onCancelButtonClick(item);
					}
					
				}
			});
		}else{
			cancelButton.setVisibility(View.GONE);
		}
		if(item.getIs_payment().equals("1")){
			payButton.setVisibility(View.VISIBLE);
			payButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if(listener != null){
						listener.onPayButtonClick(item);
					}
					
				}
			});
		}else{
			payButton.setVisibility(View.GONE);
		}if(item.getIs_goto_comment().equals("1")){
			commentButton.setVisibility(View.VISIBLE);
			commentButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if(listener != null){
						listener.onCommentButtonClick(item);
					}
				}
			});
		}else{
			commentButton.setVisibility(View.GONE);
		}if(item.getIs_lookdelivery().equals("1")){
			lookDeliveryButton.setVisibility(View.VISIBLE);
			lookDeliveryButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if(listener != null){
						listener.onLookDelivery(item);
					}
				}
			});
		}else{
			lookDeliveryButton.setVisibility(View.GONE);
		}if(item.getIs_confirm().equals("1")){
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(listener != null){
						listener.onConfirmReceiptButtonClick(item);
					}
					
				}
			});
		}else{
			confirmButton.setVisibility(View.GONE);
		}
		// The name and the thumbnail both report the whole order through onItemClick.
		nameTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onItemClick(item);
				}
			}
		});
		thumbImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onItemClick(item);
				}
			}
		});
	}

	public void setListener(ItemListener listener) {
		this.listener = listener;
	}

}
