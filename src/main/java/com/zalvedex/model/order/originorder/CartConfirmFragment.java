/*
 * Runs the cart checkout screen: goods ids from the arguments select local cart rows, loaded on a
 * background thread, which are sent for a server order preview whose shops, address, balance and
 * amount to pay are then shown. totalAmount, orderAmount and userAmountText are shared by
 * calculateTotal, the balance check listener and the CartAdapter, which calls back through
 * CartConfirmCallback to set per-shop delivery and memo and to re-read totals. Submitting checks
 * login and the form, sends the order, and on success deletes the sent rows from the local cart.
 * The CartConfirmFragment_ subclass binds views and calls initViews, so it must be the instance
 * used.
 */
package com.zalvedex.model.order.originorder;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.ac.http.ZalveDexRequestQueque;
import com.zalvedex.api.OrderConfirmRequest;
import com.zalvedex.api.OrderSubmitRequest;
import com.zalvedex.model.user.address.AddressActivity;
import com.zalvedex.model.user.address.AddressAddActivity;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.utils.DateUtils;
import com.zalvedex.utils.ImageUtils;
import com.zalvedex.utils.LoginChecker;
import com.zalvedex.utils.Logger;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.ShopOrderConfirm;
import com.zalvedex.vo.ShopOrderConfirmCart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_cart_confirm)
public class CartConfirmFragment extends BaseFragment implements CartConfirmCallback {
    /**
     * Used both as the request code for the address screens and as the result code
     * onActivityResult expects back; any other result code from those screens is ignored.
     */
    private static final int ADDRESS_REQUEST_CODE = 0x1004;

    @ViewById(R.id.lv_cart)
    ListView cartList;

    @ViewById(R.id.cb_delivery_mode_cash)
    CheckedTextView cashCheck;

    @ViewById(R.id.paypal_chk)
    CheckedTextView payPalCheck;

    @ViewById(R.id.cb_delivery_time_now)
    CheckedTextView nowTimeCheck;

    @ViewById(R.id.cb_delivery_time_select)
    CheckedTextView selectTimeCheck;

    @ViewById(R.id.tv_amount)
    TextView amountText;

    @ViewById(R.id.cart_confirm_balance_select_cb)
    CheckBox balanceCheck;

    @ViewById(R.id.cart_confirm_balance_num_tv)
    TextView balanceText;

    @ViewById(R.id.tv_addr_detail)
    TextView addressDetail;

    @ViewById(R.id.tv_name)
    TextView nameText;

    @ViewById(R.id.tv_tel)
    TextView phoneText;

    @ViewById(R.id.bt_submit)
    Button submitButton;

    @ViewById(R.id.line_addr_detail)
    LinearLayout addressLayout;

    @ViewById(R.id.cart_confirm_loading)
    LinearLayout loadingLayout;
    @ViewById(R.id.cart_title_right_button)
    Button titleRightButton;

    @Bean
    CartAdapter adapter;

    private ProgressDialog progressDialog;
    /**
     * The address the order goes to; its id is sent in the submit request, and it is kept across
     * recreation.
     */
    private Address deliveryAddress;

    float totalAmount = 0;// 最终结算的总金额
    float orderAmount = 0;// 订单总额金额  与balanceText区别
    String userAmountText = "";     //使用的用户余额

    /**
     * Per-shop carts from the preview response; adapter callbacks index into it by list position,
     * so positions must match the list handed to the adapter.
     */
    protected ArrayList<ShopOrderConfirmCart> shopCarts;
    protected int payType;
    private String deliveryTimeText;
    /**
     * Sent with the order: 21 by default, 18 when PayPal is checked, set in placeOrder.
     */
    private int deliveryHours;

    ArrayList<Cart> selectedCarts; // 准备结算的购物车列表
    /**
     * The "cart_ids" argument, for example "5,9,0", used to look up the local rows.
     */
    private String cartIds;
    /**
     * The server preview; null until the response arrives or state is restored, and while it is
     * null the balance listener and showOrder change nothing.
     */
    ShopOrderConfirm orderConfirm;

    ZalveDexRequestQueque requestQueue;        //网络请求队列

    /**
     * Created on first use and kept, so the picker keeps its last position between openings.
     */
    Dialog timeDialog;// 显示时间选择的对话框

    /**
     * A restored preview and address let initViews skip the network load; totalAmount restarts at
     * 0 and is rebuilt by calculateTotal.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = new ZalveDexRequestQueque(getActivity());
        if (savedInstanceState != null) {
            if (savedInstanceState.get("shopOrderConfirm") != null) {
                orderConfirm = (ShopOrderConfirm) savedInstanceState.get("shopOrderConfirm");
            }
            if (savedInstanceState.get("address") != null) {
                deliveryAddress = (Address) savedInstanceState.get("address");
            }

        }
        totalAmount = 0;
    }

    /**
     * Runs once the views are bound. The listener goes on first so later balance toggles update
     * the amounts; a restored preview is shown directly, otherwise the cart is loaded and the
     * preview fetched again.
     */
    @AfterViews
    void initViews() {
        bindListeners();
        if (orderConfirm != null) {
            showOrder();
        } else {
            loadCart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns the CartConfirmFragment_ subclass, since only it binds views and runs loadCart and
     * showCart on their threads; the caller sets the arguments.
     */
    public static CartConfirmFragment newInstance() {
        return new CartConfirmFragment_();
    }

    @Click(R.id.bt_left)
    void goBack() {
        getActivity().finish();
    }

    /**
     * PayPal and cash are kept exclusive by hand: each handler sets its own check and background
     * and clears the other's, and placeOrder reads only payPalCheck.
     */
    @Click(R.id.paypal_chk)
    void selectPayPal() {
        cashCheck.setBackgroundResource(R.drawable.cart_confirm_unselect);
        payPalCheck.setBackgroundResource(R.drawable.cart_confirm_select_yuan);
        payPalCheck.setChecked(true);
        cashCheck.setChecked(false);
    }

    /**
     * Both the submit button and the title's right button lead here. A user missing from the
     * session is sent to login; otherwise the form must pass validateOrder before the progress
     * dialog shows and the order is sent.
     */
    @Click(R.id.bt_submit)
    void submitOrder() {
        if (UserSession.user == null) {
            showToast("您还没有登陆，登陆后提交");
            Navigator.openLogin(getActivity());
        } else if (validateOrder()) {
            showProgress();
            placeOrder();
        }
    }

    /**
     * With no current address, or one whose id is 0, the add screen opens; otherwise the address
     * list opens with isCartFrom set. Both return through onActivityResult under the same code.
     */
    @Click(R.id.line_addr_detail)
    void chooseAddress() {
        if (!LoginChecker.isLoggedIn(getActivity())) {
            showToast("您还没有登陆.");
            Navigator.openLogin(getActivity());
        } else {
            if (deliveryAddress == null || deliveryAddress.getId() == 0) {
                Intent intent = new Intent(getActivity(), AddressAddActivity.class);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
            } else {
                Intent intent = new Intent(getActivity(), AddressActivity.class);
                intent.putExtra("isCartFrom", true);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
            }
        }
    }

    @Click(R.id.cb_delivery_mode_cash)
    void selectCash() {
        cashCheck.setChecked(true);
        cashCheck.setBackgroundResource(R.drawable.cart_confirm_select_yuan);
        payPalCheck.setBackgroundResource(R.drawable.cart_confirm_unselect);
        payPalCheck.setChecked(false);
    }

    /**
     * The timed option is checked before the picker opens; cancelling the picker puts the
     * placeholder text back, which validateOrder then rejects.
     */
    @Click(R.id.cb_delivery_time_select)
    void selectTimeDelivery() {
        nowTimeCheck.setChecked(false);
        nowTimeCheck.setBackgroundResource(R.drawable.cart_confirm_unselect);
        selectTimeCheck.setBackgroundResource(R.drawable.cart_confirm_select_yuan);
        selectTimeCheck.setChecked(true);
        showTimePicker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only the preview and the chosen address are put in the bundle; both are Serializable and
     * read back in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (orderConfirm != null) {
            outState.putSerializable("shopOrderConfirm", orderConfirm);
        }
        if (deliveryAddress != null) {
            outState.putSerializable("address", deliveryAddress);
        }
        super.onSaveInstanceState(outState);
    }

    @Click(R.id.cb_delivery_time_now)
    void selectNowDelivery() {
        nowTimeCheck.setChecked(true);
        selectTimeCheck.setChecked(false);

        selectTimeCheck.setBackgroundResource(R.drawable.cart_confirm_unselect);
        nowTimeCheck.setBackgroundResource(R.drawable.cart_confirm_select_yuan);
    }

    @Click(R.id.common_title_close)
    void onCloseClicked() {
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs off the UI thread through the subclass, so the database query does not block the
     * screen; showCart then posts back to the UI thread. Without the argument nothing is loaded or
     * shown.
     */
    @Background
    void loadCart() {
        cartIds = getArguments().getString("cart_ids");
        if (cartIds != null) {
            selectedCarts = new CartDao(getActivity()).listCartsByGoodsIds(cartIds);
            showCart();
        }

    }

    /**
     * Runs on the UI thread, where requestOrderPreview touches the loading view.
     */
    @UiThread
    void showCart() {
        requestOrderPreview();
    }

    /**
     * When checked, the balance is capped at the order amount: an amount of 30 with a balance of 50
     * uses 30.00 and leaves 0; a balance of 20 uses 20 and leaves 10. When unchecked, the whole
     * order amount is left to pay.
     */
    private void bindListeners() {
        //选择余额使用按钮的监听
        balanceCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Before the preview arrives the toggle changes nothing; calculateTotal reads the
                // check state once the preview is shown.
                if (orderConfirm == null) {
                    return;
                }
                if (isChecked) {
                    if (Float.valueOf(orderConfirm.getUser_amount()) > orderAmount) {
                        userAmountText = DateUtils.formatAmount(orderAmount);
                        totalAmount = (float) 0.00;
                        amountText.setText(DateUtils.formatPrice(totalAmount));
                    } else {
                        userAmountText = DateUtils.formatAmount(Float.valueOf(orderConfirm.getUser_amount()));
                        totalAmount = orderAmount - Float.valueOf(orderConfirm.getUser_amount());
                        amountText.setText(DateUtils.formatPrice(totalAmount));
                    }
                } else {
                    userAmountText = "0.00";
                    totalAmount = orderAmount;
                    amountText.setText(DateUtils.formatPrice(totalAmount));
                }
            }
        });
    }

    /**
     * A response with no cart data carries only a message, shown as a toast. An address picked by
     * the user or restored from state wins over the server's default address.
     */
    void showOrder() {
        if (orderConfirm != null) {
            if (orderConfirm.getCart_data() == null) {
                showToast(orderConfirm.getInfo());
            } else {
                if (deliveryAddress == null) {
                    deliveryAddress = orderConfirm.getDefault_address();
                }
                if (deliveryAddress != null) {
                    addressDetail.setText(deliveryAddress.getDelivery_detail());
                    nameText.setText(deliveryAddress.getConsignee());
                    phoneText.setText(deliveryAddress.getPhone());
                }
                shopCarts = orderConfirm.getCart_data();
                calculateTotal();
                // The label shows what the balance can cover: with an order of 30, a balance of 50
                // shows the order amount 30, while a balance of 20 shows ￥20.
                if (Float.valueOf(orderConfirm.getUser_amount()) > orderAmount) {
                    balanceText.setText(DateUtils.formatPrice(orderAmount));
                } else {
                    balanceText.setText("￥" + orderConfirm.getUser_amount());
                }
                amountText.setText(DateUtils.formatPrice(totalAmount));
                // The adapter calls back into this fragment for totals, delivery choice and memos,
                // so the callback is set before the data.
                adapter.setCallback(this);
                adapter.setData(shopCarts);
                cartList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 求取合计金额,自提的订单不计运费,并扣除可用的用户余额
     */
    private void calculateTotal() {
        totalAmount = 0;
        Logger.debug("start");
        for (int i = 0; i < shopCarts.size(); i++) {
            Logger.debug("%d...bbbb.", i);
            // A delivery admin id chosen through setDeliveryAdmin takes precedence; without one,
            // the shop's first delivery option decides, and a shop with no options pays no fare.
            if (shopCarts.get(i).getDelivery_admin_id() == null) {
                Logger.debug("%d...ccccc.", i);

                if (shopCarts.get(i).getDelivery().size() > 0) {
                    if (shopCarts.get(i).getDelivery().get(0).getDeliveryId().equals(UserSession.selfPickupId)) {
                        // Self-pickup adds only total minus discount; any other delivery also adds
                        // the fare, so total 100, discount 10 and fare 5 add 95.
                        totalAmount = Float.valueOf(shopCarts.get(i).getTotal_amount()) - Float.valueOf(shopCarts.get(i).getDiscount()) + totalAmount;
                    } else {
                        totalAmount = Float.valueOf(shopCarts.get(i).getTotal_amount()) - Float.valueOf(shopCarts.get(i).getDiscount())
                                + Float.valueOf(shopCarts.get(i).getFare()) + totalAmount;

                    }
                } else {        //配送信息为空
                    totalAmount = Float.valueOf(shopCarts.get(i).getTotal_amount()) - Float.valueOf(shopCarts.get(i).getDiscount()) + totalAmount;
                }
            } else {
                Logger.debug("用户自提没了-%s", shopCarts.get(i).getDelivery_admin_id());
                if (shopCarts.get(i).getDelivery_admin_id().equals(UserSession.selfPickupId)) {
                    totalAmount = Float.valueOf(shopCarts.get(i).getTotal_amount()) - Float.valueOf(shopCarts.get(i).getDiscount()) + totalAmount;
                    Logger.debug("用户自提了-%s", totalAmount);
                } else {
                    totalAmount = Float.valueOf(shopCarts.get(i).getTotal_amount()) - Float.valueOf(shopCarts.get(i).getDiscount())
                            + Float.valueOf(shopCarts.get(i).getFare()) + totalAmount;
                }
            }
        }
        // orderAmount keeps the sum before any balance is taken off; the balance listener and the
        // balance label compare against it.
        orderAmount = totalAmount;

        // When the balance box is checked, the balance used is capped at the sum: with a sum of
        // 95, a balance of 50 leaves 45 to pay, and a balance of 120 uses 95 and leaves 0.
        if (!balanceCheck.isChecked()) {
            userAmountText = "0.00";
        } else if (Float.valueOf(orderConfirm.getUser_amount()) > totalAmount) {
            userAmountText = DateUtils.formatAmount(totalAmount);// 在totalAmount
            // 还没有减去余额的情况下固定userAmountText的值
            totalAmount = 0;

        } else {
            userAmountText = DateUtils.formatAmount(Float.valueOf(orderConfirm.getUser_amount()));
            totalAmount = totalAmount - Float.valueOf(orderConfirm.getUser_amount());
        }
        Logger.debug("%s", totalAmount);
    }

    /**
     * 加载购物车结算页内容
     */
    private void requestOrderPreview() {
        // Needs loaded rows and a logged-in user, since the uid goes into the request. The loading
        // panel stays visible until one of the two callbacks hides it.
        if (selectedCarts != null) {
            Logger.debug("test", "tv_amount::" + amountText);
            loadingLayout.setVisibility(View.VISIBLE);
            requestQueue.add(OrderConfirmRequest.create(UserSession.user.getUid(), selectedCarts, new Listener<ShopOrderConfirm>() {
                @Override
                public void onResponse(ShopOrderConfirm response) {
                    //得到数据
                    orderConfirm = response;
                    showOrder();
                    loadingLayout.setVisibility(View.GONE);
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast("加载出错，请重试");
                    loadingLayout.setVisibility(View.GONE);
                }
            }));
        }
    }

    /**
     * 结算信息提交订单的时候显示当前界面的进展
     */
    private void showProgress() {
        // 显示 ProgressDialog
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("亲，正在努力为您提交订单!请稍候。");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
            }
        });
        progressDialog.show();
    }

    /**
     * 关闭进展对话框
     */
    final void dismissProgress() {
        // Called from both submit callbacks; submitOrder always shows the dialog before
        // placeOrder, so it exists by then.
        progressDialog.dismiss();
    }

    /**
     * 校验提交订单需要的信息：收货地址和送货时间
     */
    private boolean validateOrder() {
        // The address check reads the three text views rather than deliveryAddress, and on failure
        // opens the address list. For the time, one of the two options must be checked, and the
        // timed option must hold a picked time instead of the placeholder.
        boolean result = false;
        if (addressDetail.getText().toString().trim().equals("")
                || nameText.getText().toString().trim().equals("")
                || phoneText.getText().toString().trim().equals("")) {
            showToast("收货地址没选好");
            Intent intent = new Intent(getActivity(), AddressActivity.class);
            intent.putExtra("isCartFrom", true);
            startActivityForResult(intent, ADDRESS_REQUEST_CODE);
            return result;
        }
        if (nowTimeCheck.isChecked() || selectTimeCheck.isChecked()) {
            if (selectTimeCheck.isChecked()) {
                deliveryTimeText = selectTimeCheck.getText().toString();
                if (deliveryTimeText.equals("选择时间")) {
                    showToast("送货时间没选好");
                    return result;
                }
            }
            result = true;
        } else {
            showToast("没有选好送货时间");
        }
        return result;
    }

    /**
     * 选择订单送达时间的对话框
     */
    private void showTimePicker() {
        // The picker starts at the current hour and minute in the default time zone, set only when
        // the dialog is first built.
        if (timeDialog == null) {
            timeDialog = new Dialog(getActivity(), R.style.add_dialog);
            View contentView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.activity_alerttime, null);
            final TimePicker timePicker = (TimePicker) contentView
                    .findViewById(R.id.timePicker);
            timePicker.setIs24HourView(true);
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
            Button sure = (Button) contentView.findViewById(R.id.bt_ok);
            Button cancel = (Button) contentView.findViewById(R.id.bt_cance);
            sure.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pads to two digits: 9 hours 5 minutes becomes "09:05", the text placeOrder
                    // later sends.
                    DecimalFormat df = new DecimalFormat("00");
                    String timeText = df.format(timePicker.getCurrentHour())
                            + ":" + df.format(timePicker.getCurrentMinute());
                    selectTimeCheck.setText(timeText);
                    selectTimeCheck.setBackgroundResource(R.drawable.cart_confirm_select_yuan);
                    timeDialog.dismiss();
                }
            });
            cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTimeCheck.setText("选择时间");
                    selectTimeCheck.setBackgroundResource(R.drawable.cart_confirm_unselect);
                    timeDialog.dismiss();
                }
            });
            int width = ImageUtils.getScreenWidth(getActivity());
            // The dialog is sized to the full screen width.
            timeDialog.setContentView(contentView, new ViewGroup.LayoutParams(width,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        timeDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only ADDRESS_REQUEST_CODE with a matching result code is handled here; every result
        // still reaches the superclass.
        switch (requestCode) {
            case ADDRESS_REQUEST_CODE:
                switch (resultCode) {
                    case ADDRESS_REQUEST_CODE:
                        onAddressResult(data);
                        break;
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onAddressResult(Intent data) {
        // The address list passes on the add screen's return with no intent: no address is chosen.
        Address address = data == null ? null : (Address) data.getExtras().get("address");
        // A missing address leaves the previous choice in place and only warns.
        if (address == null) {
            showToast("收货地址没选好");
        } else {
            deliveryAddress = address;
            if (deliveryAddress != null) {
                addressDetail.setText(deliveryAddress.getDelivery_detail());
                nameText.setText(deliveryAddress.getConsignee());
                phoneText.setText(deliveryAddress.getPhone());
            }
        }
    }

    /**
     * Pay type is 1 with PayPal and 0 for cash, and the hours value follows the same check. The
     * delivery time is the picked text when timed delivery is checked, else the fixed now-delivery
     * text. userAmountText comes from the last calculateTotal or balance toggle.
     */
    private void placeOrder() {
        payType = 0;
        deliveryHours = 21;
        if (payPalCheck.isChecked()) {
            payType = 1;
            deliveryHours = 18;
        }
        deliveryTimeText = "马上送货";
        if (selectTimeCheck.isChecked()) {
            deliveryTimeText = selectTimeCheck.getText().toString();
        }
        // Taken before the request so the local cart can still be cleared if the fragment has been
        // detached when the response arrives.
        final Activity activity = getActivity();
        requestQueue.add(OrderSubmitRequest.create(UserSession.user.getUid(),
                shopCarts, deliveryHours, deliveryTimeText, null,
                "1", String.valueOf(deliveryAddress.getId()), userAmountText,
                new Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissProgress();
                        CartDao cartDao = new CartDao(activity);
                        // Rows are deleted by cart id on any success response, before the detached
                        // check, so they are removed even when the screen is gone.
                        for (Cart cart : selectedCarts)
                            cartDao.deleteCartItemById(cart.getId());
                        if (getActivity() == null) {
                            return;
                        }
                        showToast("下单完成");
                        getActivity().finish();
                    }
                }, new ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the local rows are kept, so the same order can be submitted
                        // again.
                        dismissProgress();
                        showToast("下单失败，请重试");
                    }
                }));
    }

    @Override
    public void setDeliveryAdmin(int position, String adminId, String adminName) {
        Logger.debug("%d....%s", position, adminId);
        shopCarts.get(position).setDelivery_admin_id(adminId);
    }

    @Override
    public float getTotalAmount() {
        calculateTotal();
        Logger.debug("%s----------------", totalAmount);
        return totalAmount;
    }

    @Override
    public TextView getAmountView() {
        return amountText;
    }

    @Override
    public String getDeliveryAdminId(int position) {
        // Returns "-100" when the shop has no chosen delivery admin.
        return shopCarts.get(position).getDelivery_admin_id() == null ? "-100" : shopCarts.get(position).getDelivery_admin_id();
    }

    @Override
    public void setMemo(int position, String memo) {
        shopCarts.get(position).setMemo(memo);
    }

    @Override
    public TextView getBalanceView() {
        return balanceText;
    }

    @Override
    public float getOrderAmount() {
        return orderAmount;
    }
}
