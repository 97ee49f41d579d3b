/*
 * Row view for one service order, with widget fields filled by OrderServiceListItemView_. bindData
 * copies the order's store name, number, opening hours, totals and status into those widgets. It
 * loads the first goods entry's thumbnail and shows the pay button only for a payment flag of "1".
 * It also attaches store-name and phone-icon click handlers. A pay click goes to the ItemListener
 * given through setListener, so setListener must be called before the button can be pressed.
 */
package com.zalvedex.model.order.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.utils.ImageLoader;
import com.zalvedex.vo.OrderListItem;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_service_order_wait_receipt)
//服务订单列表
public class OrderServiceListItemView extends LinearLayout {
    @ViewById
    Button logisticsButton;
    
    @ViewById
    TextView priceText;
    
    @ViewById
    TextView goodsNameText;
    
    @ViewById
    TextView snText;
    
    @ViewById
    TextView nameText;
    
    @ViewById
    TextView paymentIdText;

    @ViewById
    ImageView goodsIcon;
    
    @ViewById
    TextView orderStatusText;
    
    @ViewById
    Button payButton;
    
    @ViewById
    TextView allPriceText;
    
    @ViewById
    TextView allNumText;
    
    @ViewById
    TextView openCloseTimeText;
    
    @ViewById
    TextView goodsNumText;
    
    @ViewById
    ImageView storePhoneIcon;
    
    @ViewById
    TextView orderTimeText;
    
    Context context;
    public OrderServiceListItemView(Context context) {
        super(context);
        this.context = context;
    }

    private Intent intent = null;
    private ItemListener listener;
    
    public void bindData(final OrderListItem orderListItem, int position) {
        nameText.setText(orderListItem.getName());
        snText.setText("订单号：" + orderListItem.getId());
        // Hours are wrapped as whole hours, for example open 9 and close 21 give "(9:00 ~ 21:00)".
        openCloseTimeText.setText("("+orderListItem.getOpen_time()+":00 ~ "+orderListItem.getClose_time()+":00"+")");
        allNumText.setText("共"+orderListItem.getGoods_number()+"件"+"\t");
        orderStatusText.setText(orderListItem.getOrderStatusLabel());
        // The thumbnail, goods name, count and unit price all come from the first goods entry, so
        // the order needs at least one goods item or get(0) throws. The image is requested at 80
        // by 80.
        String pictureUrl = com.zalvedex.utils.ImageUtils.getSizedImageUrl(context, orderListItem.getOrderGoods().get(0).getThumb(), 80, 80);
        ImageLoader.displayImage(pictureUrl, goodsIcon, context);
        goodsNameText.setText(orderListItem.getOrderGoods().get(0).getName());
        
        orderTimeText.setText(orderListItem.getCreate_time());
        goodsNumText.setText("X"+orderListItem.getOrderGoods().get(0).getNumber());
        priceText.setText("￥"+orderListItem.getOrderGoods().get(0).getUnit_price());
        allPriceText.setText("￥"+orderListItem.getTotal_amount());
        paymentIdText.setText("("+orderListItem.getPayment_id()+")");
        // Only the exact string "1" shows the pay button, and any other value hides it. Because
        // equals is called on the flag, a null flag throws here.
        if (orderListItem.getIs_payment().equals("1")) {
            payButton.setVisibility(View.VISIBLE);
            // The click handler captures this bind's order, and rebinding replaces it, so a reused
            // row pays for its current order.
            payButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPayButtonClick(orderListItem);
                }
            });
        } else {
            payButton.setVisibility(View.GONE);
        }
        // New handlers are created on each bind so the name and phone icon act on the order now
        // shown.
        nameText.setOnClickListener(new NameClickListener(this, orderListItem));
        storePhoneIcon.setOnClickListener(new StorePhoneClickListener(this, orderListItem));
    }
    
    public void setListener(ItemListener listener) {
        this.listener = listener;
    }
}
