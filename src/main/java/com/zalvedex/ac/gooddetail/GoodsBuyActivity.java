/*
 * Lets the user choose attributes and a quantity for one goods item passed in the intent.
 * Depending on the flag extra, it then either buys the item at once or adds it to the cart. flag
 * 8193 stores the item and opens the cart confirmation for it, while flag 8194 saves it to the
 * cart and closes the screen. Submitting needs a logged-in user: without one the login screen
 * opens, and a returning result of 8194 runs submit again.
 */
package com.zalvedex.ac.gooddetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.model.order.originorder.CartConfirmActivity;
import com.zalvedex.ac.user.LoginActivity;
import com.zalvedex.utils.LoadingImage;
import com.zalvedex.utils.UserSession;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.vo.Attr;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.GoodDetail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Pattern;

public class GoodsBuyActivity extends BaseActivity
  implements View.OnClickListener
{
  public static GoodsBuyActivity current = null;
  private TextView titleBack;
  private TextView titleView;
  private ImageView iconView;
  private TextView nameView;
  private TextView priceView;
  private ListView attrList;
  private EditText countInput;
  private Button nextButton;
  private int flag;
  private GoodDetail detail;
  ArrayList<Attr> attrs;
  /**
   * Ids of the chosen attributes; submit joins them into the cart's attribute string.
   */
  HashSet<Integer> selectedAttrIds = new HashSet<Integer>();

  /**
   * Checks login, then the quantity, then builds the Cart; nothing is stored when either check
   * fails.
   */
  private void submit()
  {
    if (UserSession.user == null)
    {
      startActivityForResult(new Intent(this, LoginActivity.class), 4097);
    }
    else
    {
      Cart cart = new Cart();
      String str = this.countInput.getText().toString();
      // This is the same digit-only check as on the detail screen; values beyond int range pass it
      // and are caught by parseInt below.
      if (!Pattern.compile("^\\d+$").matcher(str).find())
      {
        showToast("请输入有效的数量");
      }
      else
      {
        int num;
        try
        {
          num = Integer.parseInt(str);
        }
        catch (NumberFormatException e)
        {
          showToast("请输入有效的数量");
          return;
        }
        StringBuilder attrBuilder = new StringBuilder();
        // Each id is written with a trailing comma and the last comma is then cut, e.g. {3, 7}
        // gives "3,7," and then "3,7". An empty set gives an empty string, and HashSet iteration
        // decides the order.
        if (this.selectedAttrIds.size() > 0)
        {
          for (Integer attrId : this.selectedAttrIds)
          {
            attrBuilder.append(String.valueOf(attrId));
            attrBuilder.append(",");
          }
          attrBuilder.deleteCharAt(attrBuilder.length() - 1);
        }
        cart.setGoods_id(this.detail.getGoods_id());
        cart.setName(this.detail.getTitle());
        cart.setNum(num);
        cart.setPrice(this.detail.getCurrent_price());
        cart.setStore_name(this.detail.getStore_name());
        cart.setImage(this.detail.getIcon());
        cart.setAttr_id(attrBuilder.toString());
        cart.setStore_icon(this.detail.getStore_icon());
        cart.setAddress(this.detail.getAddress());
        cart.setOpen_time(this.detail.getOpen_time());
        cart.setTel(this.detail.getTel());
        cart.setContact(this.detail.getContact());
        cart.setQuan_id(UserSession.quanId);
        // Any flag other than 8193 or 8194 builds the cart but neither stores it nor leaves the
        // screen.
        if (this.flag == 8193)
        {
          // The confirmation reads the goods from the cart, so they are stored with this number first.
          new CartDao(getApplicationContext()).upsertCart(cart);
          Intent intent = new Intent(this, CartConfirmActivity.class);
          HashSet<Integer> goodsIds = new HashSet<Integer>();
          goodsIds.add(cart.getGoods_id());
          intent.putExtra("sets", goodsIds);
          intent.putExtra("mode", "1");
          startActivity(intent);
        }
        else if (this.flag == 8194)
        {
          new CartDao(getApplicationContext()).saveCart(cart);
          showToast(getResources().getString(R.string.add_success));
          finish();
        }
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 4097)
    {
      switch (resultCode)
      {
      case 8194:
        submit();
        break;
      default:
        break;
      }
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.bt_next:
      // submit reads detail without a check, so the button does nothing until a goods item was
      // passed in.
      if (this.detail != null)
        submit();
      break;
    case R.id.title_back:
      finish();
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_buy);
    current = this;
    // When the goodDetail extra is absent, no goods is shown and the next button stays inert.
    this.detail = ((GoodDetail)super.getIntent().getExtras().get("goodDetail"));
    this.flag = super.getIntent().getExtras().getInt("flag");
    this.titleBack = ((TextView)super.findViewById(R.id.title_back));
    this.titleView = ((TextView)super.findViewById(R.id.title_name));
    this.iconView = ((ImageView)super.findViewById(R.id.iv_icon));
    this.nameView = ((TextView)super.findViewById(R.id.tv_name));
    this.priceView = ((TextView)super.findViewById(R.id.tv_price));
    this.attrList = ((ListView)super.findViewById(R.id.lv_attr));
    this.countInput = ((EditText)super.findViewById(R.id.et_count));
    this.nextButton = ((Button)super.findViewById(R.id.bt_next));
    // The title depends on the same flag that later chooses between buying and adding to the cart.
    if (this.flag == 8193)
    {
      this.titleView.setText(R.string.goods_buy);
    }
    else if (this.flag == 8194)
    {
      this.titleView.setText(R.string.goods_add_cart);
    }

    if (this.detail != null)
    {
      // The icon value is stored as the view's tag before LoadingImage runs on that view.
      this.iconView.setTag(this.detail.getIcon());
      new LoadingImage().execute(new ImageView[] { this.iconView });
      this.nameView.setText(this.detail.getTitle());
      this.priceView.setText("￥ " + this.detail.getCurrent_price());
      this.attrs = this.detail.getAttrs();
      // The attribute list is bound only when the goods has attributes.
      if (this.attrs != null)
        this.attrList.setAdapter(new AttrAdapter(this));
    }
    this.titleBack.setOnClickListener(this);
    this.nextButton.setOnClickListener(this);
  }

  @Override
  protected void onDestroy()
  {
    // Clears the static reference only if it still points here, so a newer instance set in its own
    // onCreate is kept.
    if (current == this)
      current = null;
    super.onDestroy();
  }
}
