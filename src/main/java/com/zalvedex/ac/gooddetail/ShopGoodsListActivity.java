/*
 * Lists one store's goods for a category in pages, re-sortable by price, buy count or user count.
 * loadGoods hands a GoodsListLoader for one page to a thread pool. Paging from the XListView goes
 * through ShopGoodsPageListener and the package-level loadPage. Every sort tap changes sortField
 * or sortOrder and restarts at page 1, which empties the list first.
 */
package com.zalvedex.ac.gooddetail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.utils.UserSession;
import com.zalvedex.ui.XListView;
import com.zalvedex.vo.Good;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopGoodsListActivity extends BaseActivity
  implements View.OnClickListener
{
  protected ShopGoodsAdapter adapter;
  private Button backButton;
  private TextView titleView;
  private Button priceSortButton;
  private Button countSortButton;
  private Button userSortButton;
  XListView goodsList;
  int cateId;
  ArrayList<Good> goods;
  private int cpuCount;
  private ExecutorService executor;
  int storeId;
  private final int initialPage;
  int pageOffset;
  int pageNumber;
  String sortField;
  String sortOrder;
  Handler handler;

  public ShopGoodsListActivity()
  {
    this.initialPage = 1;
    this.pageOffset = 0;
    this.pageNumber = 1;
    this.sortField = "current_price";
    this.sortOrder = "desc";
    this.handler = new ShopGoodsHandler(this);
  }

  private void loadGoods(int page)
  {
    // Page 1 clears any existing list, even an empty one, before loading; other pages leave it as
    // it is.
    if ((page == 1) && (this.goods != null))
    {
      this.goods.clear();
      this.adapter.notifyDataSetChanged();
    }
    this.executor.submit(new GoodsListLoader(this, page));
  }

  // Lets the other classes of this package load a page.
  static void loadPage(ShopGoodsListActivity activity, int page)
  {
    activity.loadGoods(page);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.bt_price:
      // Tapping the active sort flips its order, while tapping another switches the field but
      // keeps the current order. For example, price desc, then count, gives buy_count desc, and
      // count again gives buy_count asc.
      if (this.sortField.equals("current_price"))
      {
        if (this.sortOrder.equals("desc"))
          this.sortOrder = "asc";
        else
          this.sortOrder = "desc";
      }
      else
      {
        this.sortField = "current_price";
      }
      // A re-sort restarts paging, so the list is rebuilt from the first page in the new order.
      this.pageNumber = 1;
      this.pageOffset = 0;
      loadGoods(this.pageNumber);
      break;
    case R.id.bt_count:
      if (this.sortField.equals("buy_count"))
      {
        if (this.sortOrder.equals("desc"))
          this.sortOrder = "asc";
        else
          this.sortOrder = "desc";
      }
      else
      {
        this.sortField = "buy_count";
      }
      this.pageNumber = 1;
      this.pageOffset = 0;
      loadGoods(this.pageNumber);
      break;
    case R.id.bt_user:
      if (this.sortField.equals("user_count"))
      {
        if (this.sortOrder.equals("desc"))
          this.sortOrder = "asc";
        else
          this.sortOrder = "desc";
      }
      else
      {
        this.sortField = "user_count";
      }
      this.pageNumber = 1;
      this.pageOffset = 0;
      loadGoods(this.pageNumber);
      break;
    case R.id.bt_left:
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
    super.setContentView(R.layout.activity_shop_goods_list);
    // Missing extras read as 0 through getInt.
    this.cateId = super.getIntent().getExtras().getInt("cate_id");
    this.storeId = super.getIntent().getExtras().getInt("store_id");
    this.backButton = ((Button)super.findViewById(R.id.bt_left));
    this.titleView = ((TextView)super.findViewById(R.id.tv_title));
    this.priceSortButton = ((Button)super.findViewById(R.id.bt_price));
    this.countSortButton = ((Button)super.findViewById(R.id.bt_count));
    this.userSortButton = ((Button)super.findViewById(R.id.bt_user));
    this.goodsList = ((XListView)super.findViewById(R.id.lv_goods));
    this.backButton.setText(super.getResources().getString(R.string.title_back));
    this.titleView.setText(super.getResources().getString(R.string.goods_list));
    if (UserSession.shop != null)
      this.titleView.setText(UserSession.shop.getName());
    this.backButton.setOnClickListener(this);
    this.priceSortButton.setOnClickListener(this);
    this.countSortButton.setOnClickListener(this);
    this.userSortButton.setOnClickListener(this);
    this.goodsList.setOnItemClickListener(new ShopGoodsItemClickListener(this));
    // Paging callbacks go to a separate listener rather than to this activity.
    this.goodsList.setXListViewListener(new ShopGoodsPageListener(this));
    this.cpuCount = Runtime.getRuntime().availableProcessors();
    // The pool is created before the first loadGoods, which submits to it.
    this.executor = Executors.newFixedThreadPool(this.cpuCount + 1);
    loadGoods(this.pageNumber);
  }

  @Override
  protected void onDestroy()
  {
    // Stops queued and running loads when the screen closes.
    if (this.executor != null)
      this.executor.shutdownNow();
    super.onDestroy();
  }
}
