/*
 * When the popup closes, enables the activity's locationView again, reaching the activity through
 * the stored LocationClickListener.
 */
package com.zalvedex.ac.convert;

import android.widget.PopupWindow;

final class PopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final LocationClickListener locationListener;

  PopupDismissListener(LocationClickListener listener)
  {
    this.locationListener = listener;
  }

  @Override
  public final void onDismiss()
  {
    this.locationListener.activity.locationView.setEnabled(true);
  }
}
