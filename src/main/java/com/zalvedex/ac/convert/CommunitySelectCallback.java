/*
 * Stores the address and community picked in a selection widget on the activity, reached through
 * the stored LocationClickListener. The community object is what ShopNameClickListener checks
 * before opening the shop list, and the address text goes into locationView.
 */
package com.zalvedex.ac.convert;

import com.zalvedex.vo.HuihengduoComunity;
import com.zalvedex.widget.AddressSelectListener;

final class CommunitySelectCallback
  implements AddressSelectListener
{
  final LocationClickListener onCommunitySelected;

  CommunitySelectCallback(LocationClickListener listener)
  {
    this.onCommunitySelected = listener;
  }

  @Override
  public final void onAddressSelected(String address, HuihengduoComunity community)
  {
    this.onCommunitySelected.activity.community = community;
    this.onCommunitySelected.activity.locationView.setText(address);
  }
}
