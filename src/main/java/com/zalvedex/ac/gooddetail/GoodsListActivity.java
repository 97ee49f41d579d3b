/*
 * Lists goods in pages for a category, keyword, area and community, with pull-to-refresh and
 * load-more from XListView. loadGoods hands a GoodsListLoadTask to a thread pool, and fetchGoods
 * queries GoodsApi and posts each page to the GoodsListHandler together with the query it answers.
 * pageNumber is the page to request, so refresh restarts at 1 and load-more asks for the next
 * page. The area and community shown come from UserSession and are changed through an area popup.
 */
package com.zalvedex.ac.gooddetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseActivity;
import com.zalvedex.activity.R;
import com.zalvedex.api.GoodsApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.ui.XListView;
import com.zalvedex.ui.XListViewListener;
import com.zalvedex.vo.Good;
import com.zalvedex.widget.AreaSelectPopup;
import com.zalvedex.widget.ListPopup;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GoodsListActivity extends BaseActivity
  implements View.OnClickListener, XListViewListener
{
  protected GoodsListAdapter adapter;
  private Button backButton;
  private TextView titleView;
  XListView goodsList;
  int cateId;
  ArrayList<Good> goods;
  int areaId;
  String keyword;
  int communityId;
  private Button classifyButton;
  private Button locationButton;
  private Button communityButton;
  private ListPopup locationPicker;
  private int cpuCount;
  private ExecutorService executor;
  private final int initialPage;
  int pageOffset;
  int pageNumber;
  String sortField;
  String sortOrder;
  int sortType;
  /**
   * Receives each fetched page from fetchGoods as a what=1 message.
   */
  Handler handler;

  public GoodsListActivity()
  {
    this.initialPage = 1;
    this.pageOffset = 0;
    this.pageNumber = 1;
    this.sortField = "current_price";
    this.sortOrder = "desc";
    this.sortType = 0;
    this.handler = new GoodsListHandler(this);
  }

  // Queries one page of goods and posts the result with its query parameters to the handler.
  static void fetchGoods(GoodsListActivity activity, int cateId, int communityId, int areaId, String keyword, int page)
  {
    // UserSession.city must be set, because its id is read without a check. The two -1 arguments
    // are passed unchanged for every query.
    ArrayList<Good> result = GoodsApi.getGoods(cateId, UserSession.city.getId(), communityId, areaId, -1, -1, keyword, activity.sortType,
        activity.sortField, page, activity.sortOrder);
    // A null result sends no list; it only ends the refresh or load-more.
    if (result != null)
    {
      Message message = new Message();
      message.what = 1;
      message.obj = result;
      // The bundle repeats the query parameters and the page number alongside the list.
      Bundle bundle = new Bundle();
      bundle.putInt("cate_id", cateId);
      bundle.putInt("community_id", communityId);
      bundle.putInt("area_id", areaId);
      bundle.putInt("page", page);
      bundle.putString("keyword", keyword);
      message.setData(bundle);
      activity.handler.sendMessage(message);
    }
    else
    {
      final XListView list = activity.goodsList;
      // Page 1 is a refresh and any other page a load-more. The flag is captured so the posted
      // runnable ends the right one on the handler's thread.
      final boolean refresh = page == 1;
      activity.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          if (refresh)
            list.stopRefresh();
          else
            list.stopLoadMore();
        }
      });
    }
  }

  /**
   * Each button keeps its current text when the matching UserSession value is null.
   */
  final void showSelectedRegion()
  {
    if (UserSession.area != null)
      this.locationButton.setText(UserSession.area.getName());
    if (UserSession.community != null)
      this.communityButton.setText(UserSession.community.getName());
  }

  private void showLocationMenu()
  {
    // One popup serves both the area and the community buttons, dropped down under the classify
    // button.
    AreaSelectPopup areaSelectPopup = new AreaSelectPopup(this);
    areaSelectPopup.setSelectListener(new GoodsListAreaSelectListener(this, areaSelectPopup));
    areaSelectPopup.showAsDropDown(this.classifyButton);
  }

  final void loadGoods()
  {
    // A first-page load empties the shown list at once, so old rows do not linger while the new
    // page loads; load-more keeps the rows.
    if ((this.pageNumber == 1) && (this.goods != null) && (this.goods.size() > 0))
    {
      this.goods.clear();
      this.adapter.notifyDataSetChanged();
    }
    this.executor.submit(new GoodsListLoadTask(this));
  }

  @Override
  public final void onRefresh()
  {
    // Refresh resets both counters, so the next load requests page 1 and clears the list.
    this.pageOffset = 0;
    this.pageNumber = 1;
    loadGoods();
  }

  @Override
  public final void onLoadMore()
  {
    // Loading more asks for the page after the last accepted one (pageOffset), e.g. after page 1
    // the next load uses page 2 and keeps the rows.
    this.pageNumber = this.pageOffset + 1;
    loadGoods();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // The classify button is labelled back_to_index and, like the back button, just finishes the
    // screen.
    case R.id.bt_classify:
      finish();
      break;
    case R.id.bt_location:
      showLocationMenu();
      break;
    case R.id.bt_community:
      showLocationMenu();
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
    super.setContentView(R.layout.activity_goods_list);
    this.cpuCount = Runtime.getRuntime().availableProcessors();
    // The pool must exist before the loadGoods call at the end of onCreate submits to it. It has
    // one thread more than the processor count, e.g. 5 on a four-core device.
    this.executor = Executors.newFixedThreadPool(this.cpuCount + 1);
    this.cateId = super.getIntent().getExtras().getInt("cate_id");
    this.keyword = super.getIntent().getExtras().getString("keyword");
    this.areaId = super.getIntent().getExtras().getInt("area_id");
    this.communityId = super.getIntent().getExtras().getInt("community_id");

    // An area id of 0, which is also what getInt returns for a missing extra, becomes -1.
    if (this.areaId == 0)
      this.areaId = -1;
    // A community in UserSession overrides the community id passed in the intent.
    if (UserSession.community != null)
      this.communityId = UserSession.community.getId();

    // A missing keyword becomes an empty string, so the later trim and equals calls need no null
    // check.
    if (this.keyword != null)
      this.keyword = this.keyword.trim();
    else
      this.keyword = "";

    if (this.locationPicker == null)
      this.locationPicker = new ListPopup(getBaseContext());
    else
      this.locationPicker.reset();
    this.locationPicker.initView();
    this.backButton = ((Button)super.findViewById(R.id.bt_left));
    this.titleView = ((TextView)super.findViewById(R.id.tv_title));
    this.goodsList = ((XListView)super.findViewById(R.id.lv_goods));
    this.backButton.setText(super.getResources().getString(R.string.title_back));
    this.titleView.setText(super.getResources().getString(R.string.goods_list));
    // The default title is replaced by the category name when there is one, and a non-empty
    // keyword's search title overrides both.
    if (UserSession.category != null)
      this.titleView.setText(UserSession.category.getName());
    if (!this.keyword.trim().equals(""))
      this.titleView.setText("搜索“" + this.keyword + "”");
    this.classifyButton = ((Button)super.findViewById(R.id.bt_classify));
    this.classifyButton.setText(super.getResources().getString(R.string.back_to_index));
    this.locationButton = ((Button)super.findViewById(R.id.bt_location));
    this.communityButton = ((Button)super.findViewById(R.id.bt_community));
    this.classifyButton.setOnClickListener(this);
    this.locationButton.setOnClickListener(this);
    this.communityButton.setOnClickListener(this);
    this.backButton.setOnClickListener(this);
    this.goodsList.setOnItemClickListener(new GoodsListItemClickListener(this));
    this.goodsList.setXListViewListener(this);
    showSelectedRegion();
    this.pageOffset = 0;
    this.pageNumber = 1;
    loadGoods();
  }

  @Override
  protected void onDestroy()
  {
    // shutdownNow interrupts loads still running when the screen closes.
    if (this.executor != null)
      this.executor.shutdownNow();
    super.onDestroy();
  }
}
