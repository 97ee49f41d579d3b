/*
 * Renders one redeemed order as a list row, using the item_convert layout with an image, name,
 * serial and status view. bind fills those views from an OrderConvert. The view fields are only
 * assigned by the subclass ConvertItemView_ after inflation, so bind must be called on an instance
 * built through that subclass.
 */
package com.zalvedex.model.user.convert;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.vo.OrderConvert;
import com.zalvedex.vo.OrderGoodsConvertItem;

import java.util.ArrayList;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_convert)
public class ConvertItemView extends LinearLayout {

    @ViewById(R.id.iv_image)
    ImageView imageView;
    @ViewById
    TextView nameView;
    @ViewById
    TextView snView;
    @ViewById
    TextView statusView;
    
    Context context;

    public ConvertItemView(Context context) {
        super(context);
        this.context=context;
    }

    public void bind(OrderConvert order) {
        snView.setText("序列号："+"\n"+order.getSn());
        // An order_status of 0 shows 未使用, and any other value shows 已使用.
        statusView.setText(order.getOrder_status()==0?"未使用":"已使用");

        ArrayList<OrderGoodsConvertItem> itemGoods=order.getOrderItemGoods();
        if(itemGoods!=null&&itemGoods.size()>0){
        	OrderGoodsConvertItem goodsConvertItem=itemGoods.get(0);
        	
        	// A NullPointerException while building or loading the image URL is ignored, so the
        	// name below is still set.
        	try {
        		// Unlike the detail screen, the raw pixel size is passed here without
        		// ImageUtils.getImageSize.
        		int size=(int) getResources().getDimension(R.dimen.height_80);
            	ImageLoader.displayImage(ImageUtils.getSizedImageUrl(this.context, goodsConvertItem.getImage(), 
            			size, size),
            			imageView,this.context);
			} catch (NullPointerException e) {
			}
            nameView.setText(goodsConvertItem.getName());
        }
    }
}
