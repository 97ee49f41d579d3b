/*
 * Fetches one page of goods on a background thread and hands the result to the activity's handler.
 * The store, category and sort settings come from the activity. The sort field and order are read
 * once up front, so the search and the reply bundle use the same pair.
 */
package com.zalvedex.ac.gooddetail;

import android.os.Bundle;
import android.os.Message;

import com.zalvedex.api.MallApi;
import com.zalvedex.vo.Good;

import java.util.ArrayList;

final class GoodsListLoader
  implements Runnable
{
  final ShopGoodsListActivity activity;
  private final int page;

  GoodsListLoader(ShopGoodsListActivity activity, int page)
  {
    this.activity = activity;
    this.page = page;
  }

  @Override
  public final void run()
  {
    String sortField = this.activity.sortField;
    String sortOrder = this.activity.sortOrder;
    // The four -1 arguments, the empty string and the 0 are passed unchanged. The only inputs that
    // vary are the activity's store and category, the sort pair and this loader's page.
    ArrayList<Good> goods = MallApi.searchGoods(-1, -1, -1, -1, this.activity.storeId, this.activity.cateId, "", 0, sortField, this.page, sortOrder);
    Message message = new Message();
    message.obj = goods;
    message.what = 1;
    // The page number goes in arg1 so the handler can tell which request this result answers. The
    // sort pair goes in the bundle under the keys "curOrderMode" and "curDesc".
    message.arg1 = this.page;
    Bundle bundle = new Bundle();
    bundle.putString("curOrderMode", sortField);
    bundle.putString("curDesc", sortOrder);
    message.setData(bundle);
    this.activity.handler.sendMessage(message);
  }
}
