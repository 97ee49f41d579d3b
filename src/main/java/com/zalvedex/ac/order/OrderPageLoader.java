/*
 * Fetches one page of the logged-in user's orders, ten per page, with the fixed selector 4. It
 * posts the list to WaitObligationActivity's handler as message 1, with the page number in arg1.
 * UserSession.user must be set and its uid must parse as an int.
 */
package com.zalvedex.ac.order;

import android.os.Message;

import com.zalvedex.data.OrderData;
import com.zalvedex.utils.UserSession;
import com.zalvedex.vo.Order;

import java.util.ArrayList;

final class OrderPageLoader
  implements Runnable
{
  private static final int PAGE_SIZE = 10;
  final WaitObligationActivity activity;
  private final int page;

  OrderPageLoader(WaitObligationActivity activity, int page)
  {
    this.activity = activity;
    this.page = page;
  }

  @Override
  public final void run()
  {
    String uid = UserSession.user.getUid();
    ArrayList<Order> orders = OrderData.getOrderList(Integer.parseInt(uid), this.page, PAGE_SIZE, 4);
    Message message = new Message();
    message.obj = orders;
    message.what = 1;
    message.arg1 = this.page;
    this.activity.handler.sendMessage(message);
  }
}
