/*
 * Opens ShopNameActivity for a result with request code 4098 and passes the chosen community's id
 * as community_id.
 */
package com.zalvedex.ac.convert;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalvedex.activity.ShopNameActivity;

final class ShopNameClickListener
  implements View.OnClickListener
{
  final UploadConsumerOrderActivity activity;

  ShopNameClickListener(UploadConsumerOrderActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // The community is set only by an address selection, and without it there is no id to send, so
    // only a long toast is shown.
    if (this.activity.community == null)
    {
      Toast.makeText(this.activity, "亲！请先选择地址！", Toast.LENGTH_LONG).show();
    }
    else
    {
      Intent intent = new Intent(this.activity, ShopNameActivity.class);
      intent.putExtra("community_id", this.activity.community.getId());
      this.activity.startActivityForResult(intent, 4098);
    }
  }
}
