/*
 * Fetches one page of the logged-in user's orders, ten per page, with the fixed selector 2. It
 * posts the list to WaitReceiptActivity's handler as message 1, with the page in arg1. The user's
 * uid must parse as an int.
 */
package com.zalvedex.ac.order;

import android.os.Message;

import com.zalvedex.data.OrderData;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class ReceiptOrderLoader
  implements Runnable
{
  private static final int PAGE_SIZE = 10;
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
    String uid = UserSession.user.getUid();
    ArrayList<Order> orders = OrderData.getOrderList(Integer.parseInt(uid), this.page, PAGE_SIZE, 2);
    Message message = new Message();
    message.obj = orders;
    message.what = 1;
    message.arg1 = this.page;
    this.activity.handler.sendMessage(message);
  }
}
