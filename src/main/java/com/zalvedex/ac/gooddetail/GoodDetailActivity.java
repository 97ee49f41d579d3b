/*
 * Shows one goods item on three pages (basic info, HTML description and comments), which the tabs
 * swap inside a single content layout. onCreate inflates the pages, wires the views and starts a
 * background load of the detail for the goods id from the intent. Until detail is set, the
 * favorite, cart, shop and call actions do nothing. Adding to the cart builds a Cart from the
 * detail and the typed quantity and saves it through CartDao. A favorite tap without a logged-in
 * user opens the login screen first and retries once that returns.
 */
package com.zalvedex.ac.gooddetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.ac.shop.ShopActivity;
import com.zalvedex.ac.user.LoginActivity;
import com.zalvedex.utils.UserSession;
import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.vo.Cart;
import com.zalvedex.vo.GoodDetail;
import com.zalvedex.vo.form.Comment;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class GoodDetailActivity extends BaseActivity
        implements View.OnClickListener
{
  /**
   * Set to the most recently created instance in onCreate.
   */
  public static GoodDetailActivity current = null;
  /**
   * Null until the load fills it; every action in onClick except back checks it first.
   */
  GoodDetail detail;
  private Button subButton;
  private Button addButton;
  EditText numberInput;
  private TextView titleBack;
  private Button basicTab;
  private Button detailTab;
  private Button evaluateTab;
  ImageView image;
  TextView priceView;
  private TextView favoriteView;
  private Button addCartButton;
  TextView titleView;
  TextView briefView;
  TextView storeNameView;
  TextView addressView;
  RatingBar scoreSpeedBar;
  RatingBar dispatchingSpeedBar;
  RatingBar goodsSpeedBar;
  private TextView enterView;
  private TextView callView;
  LinearLayout content;
  int goodId;
  WebView detailWeb;
  ListView commentList;
  ArrayList<Comment> comments;
  /**
   * tabs and pages share indices (0 basic, 1 description, 2 comments), matching the index each
   * TabClickListener receives and the starting currentTab of 0.
   */
  ArrayList<Button> tabs = new ArrayList<Button>();
  ArrayList<View> pages = new ArrayList<View>();
  int currentTab = 0;
  Handler handler = new GoodDetailHandler(this);

  /**
   * Runs AddToCartTask on a new thread only when a user is logged in; otherwise nothing happens,
   * so callers deal with login before calling.
   */
  private void toggleFavorite()
  {
    if (UserSession.user != null)
      new Thread(new AddToCartTask(this)).start();
  }

  final void loadGoodDetail()
  {
    new Thread(new LoadGoodDetailTask(this)).start();
  }

  // Shows the goods description HTML in the detail web view.
  static void showDescription(GoodDetailActivity activity)
  {
    // Without a loaded detail there is no description, so the call does nothing.
    if (activity.detail != null)
    {
      try
      {
        // A null base URL with text/html and utf-8 renders the description string directly; any
        // exception is only printed.
        activity.detailWeb.loadDataWithBaseURL(null, activity.detail.getGoods_desc(), "text/html", "utf-8", null);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  static void loadComments(GoodDetailActivity activity)
  {
    new Thread(new LoadCommentsTask(activity)).start();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 4097 is the login opened from the favorite tap; result 8194 retries the favorite,
    // and other results change nothing.
    if (requestCode == 4097)
    {
      switch (resultCode)
      {
      case 8194:
        toggleFavorite();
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
    case R.id.tv_favorite:
      if (this.detail != null)
      {
        if (UserSession.user == null)
        {
          // Login is opened for a result, and onActivityResult finishes the favorite action
          // afterwards.
          startActivityForResult(new Intent(this, LoginActivity.class), 4097);
          break;
        }
        toggleFavorite();
      }
      break;
    case R.id.bt_add_cart:
      if (this.detail != null)
      {
        Cart cart = new Cart();
        String str = this.numberInput.getText().toString();
        // The pattern allows only digits, so signs, spaces and empty input are rejected. A digit
        // string too large for int, e.g. 99999999999, passes here but fails parseInt and gets the
        // same toast.
        if (!Pattern.compile("^\\d+$").matcher(str).find())
        {
          showToast("请输入有效的数量");
          break;
        }
        int num;
        try
        {
          num = Integer.parseInt(str);
        }
        catch (NumberFormatException e)
        {
          showToast("请输入有效的数量");
          break;
        }
        StringBuilder attrBuilder = new StringBuilder().append(",");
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
        // The cart row is saved through a CartDao on the application context. A dialog then offers
        // either to go to the cart or to keep shopping.
        new CartDao(getApplicationContext()).saveCart(cart);
        new AlertDialog.Builder(this).setTitle("提示").setMessage("添加商品到购物车成功！").setPositiveButton("去购物车", new GoToCartDialogListener(this)).setNegativeButton("继续购物", new DialogCancelListener(this)).create().show();
      }
      break;
    case R.id.tv_enter:
      if (this.detail != null)
      {
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtra("storeId", this.detail.getStore_id());
        startActivity(intent);
      }
      break;
    case R.id.tv_call:
      if (this.detail != null)
      {
        // Starts a direct call intent to the store's phone number using the tel: scheme.
        startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.detail.getTel())));
      }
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
    setContentView(R.layout.activity_goods_detail);
    current = this;
    this.content = ((LinearLayout)findViewById(R.id.ll_content));
    // The pages are inflated without a parent, so their child views must be looked up on each page
    // view, not on the activity.
    ScrollView basicPage = (ScrollView)View.inflate(this, R.layout.goods_detail_basic, null);
    LinearLayout detailPage = (LinearLayout)View.inflate(this, R.layout.goods_detail_detail, null);
    LinearLayout commentPage = (LinearLayout)View.inflate(this, R.layout.goods_detail_comment, null);
    this.pages.add(basicPage);
    this.pages.add(detailPage);
    this.pages.add(commentPage);
    this.titleBack = ((TextView)findViewById(R.id.title_back));
    this.basicTab = ((Button)findViewById(R.id.bt_basic));
    this.detailTab = ((Button)findViewById(R.id.bt_detail));
    this.evaluateTab = ((Button)findViewById(R.id.bt_evaluate));
    this.tabs.add(this.basicTab);
    this.tabs.add(this.detailTab);
    this.tabs.add(this.evaluateTab);
    this.image = ((ImageView)basicPage.findViewById(R.id.iv_image));
    this.priceView = ((TextView)basicPage.findViewById(R.id.tv_price));
    this.favoriteView = ((TextView)basicPage.findViewById(R.id.tv_favorite));
    this.subButton = ((Button)basicPage.findViewById(R.id.sub));
    this.addButton = ((Button)basicPage.findViewById(R.id.add));
    this.numberInput = ((EditText)basicPage.findViewById(R.id.number));
    this.addCartButton = ((Button)basicPage.findViewById(R.id.bt_add_cart));
    this.titleView = ((TextView)basicPage.findViewById(R.id.tv_title));
    this.briefView = ((TextView)basicPage.findViewById(R.id.tv_brief));
    this.storeNameView = ((TextView)basicPage.findViewById(R.id.tv_store_name));
    this.addressView = ((TextView)basicPage.findViewById(R.id.tv_address));
    this.scoreSpeedBar = ((RatingBar)basicPage.findViewById(R.id.rb_score_speed));
    this.dispatchingSpeedBar = ((RatingBar)basicPage.findViewById(R.id.rb_dispatching_speed));
    this.goodsSpeedBar = ((RatingBar)basicPage.findViewById(R.id.rb_goods_speed));
    this.enterView = ((TextView)basicPage.findViewById(R.id.tv_enter));
    this.callView = ((TextView)basicPage.findViewById(R.id.tv_call));
    Button rightButton = (Button)findViewById(R.id.rightbutton);
    rightButton.setOnClickListener(new OpenCartClickListener(this));
    rightButton.setVisibility(View.VISIBLE);
    // Only the basic page is attached at first, matching currentTab 0.
    this.content.addView(this.pages.get(0));
    this.detailWeb = ((WebView)detailPage.findViewById(R.id.wv_detail));
    this.detailWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    this.detailWeb.getSettings().setBuiltInZoomControls(true);
    this.detailWeb.getSettings().setUseWideViewPort(true);
    this.commentList = ((ListView)commentPage.findViewById(R.id.lv_comment));
    this.titleBack.setOnClickListener(this);
    this.callView.setOnClickListener(this);
    this.enterView.setOnClickListener(this);
    this.favoriteView.setOnClickListener(this);
    this.addCartButton.setOnClickListener(this);
    this.basicTab.setOnClickListener(new TabClickListener(this, 0));
    this.detailTab.setOnClickListener(new TabClickListener(this, 1));
    this.evaluateTab.setOnClickListener(new TabClickListener(this, 2));
    this.addButton.setOnClickListener(new IncreaseQuantityListener(this));
    this.subButton.setOnClickListener(new DecreaseQuantityListener(this));
    // The goods id is taken from the intent extras and set before the detail load starts.
    this.goodId = getIntent().getExtras().getInt("goodId");
    loadGoodDetail();
  }
}
