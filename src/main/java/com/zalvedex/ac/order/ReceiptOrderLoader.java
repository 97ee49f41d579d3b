package com.zalvedex.ac.order;

import android.os.Message;

import com.zalvedex.api.OrderApi;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class ReceiptOrderLoader
  implements Runnable
{
  final WaitReceiptActivity activity;
  private final int page;

  ReceiptOrderLoader(WaitReceiptActivity activity, int page)
  {
    this.activity = activity;
    this.page = page;
  }

  @Override
  public final void run()
  {
    // A logged-in session is required. Status 2 selects which orders are listed.
    String uid = UserSession.user.getUid();
    int i = this.page;
    ArrayList<Order> orders = OrderApi.getOrderList(uid, 2);
    Message message = new Message();
    message.obj = orders;
    message.what = 1;
    // The handler appends this result only if arg1 is the page right after the last one loaded.
    message.arg1 = this.page;
    this.activity.handler.sendMessage(message);
  }
}
