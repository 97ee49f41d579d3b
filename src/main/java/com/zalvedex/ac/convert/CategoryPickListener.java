/*
 * Takes the date picked in the picker opened by CategoryPickClickListener and shows it in the
 * activity's timeView, reached through that stored listener.
 */
package com.zalvedex.ac.convert;

import com.zalvedex.widget.DateSelectListener;

final class CategoryPickListener
  implements DateSelectListener
{
  final CategoryPickClickListener clickListener;

  CategoryPickListener(CategoryPickClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  @Override
  public final void onDateSelected(String date)
  {
    this.clickListener.activity.timeView.setText(date);
  }
}
