/*
 * Opens a DatePicker anchored under the activity's timeView when clicked, and hands it a
 * CategoryPickListener that writes the chosen date back into that same view.
 */
package com.zalvedex.ac.convert;

import android.view.View;

import com.zalvedex.widget.DatePicker;

final class CategoryPickClickListener
  implements View.OnClickListener
{
  final UploadConsumerOrderActivity activity;

  CategoryPickClickListener(UploadConsumerOrderActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    DatePicker datePicker = new DatePicker(this.activity);
    datePicker.setListener(new CategoryPickListener(this));
    datePicker.show(this.activity.timeView);
  }
}
