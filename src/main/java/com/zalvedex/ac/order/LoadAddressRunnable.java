/*
 * Loads the saved addresses, picks the one whose id equals the default delivery address id, and
 * posts message 1 to the confirmation handler only when an address was chosen.
 */
package com.zalvedex.ac.order;

import com.zalvedex.cache.DataRepository;
import com.zalvedex.vo.Address;

final class LoadAddressRunnable implements Runnable {
    final CartConfirmActivity activity;

    LoadAddressRunnable(final CartConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DataRepository.getInstance();
        this.activity.addresses = DataRepository.getAddresses();
        if (this.activity.addresses != null) {
            this.activity.selectedIndex = activity.dataHelper.getDefaultDeliveryAddressId();
            for (final Address address : this.activity.addresses) {
                if (this.activity.selectedIndex == address.getId()) {
                    this.activity.address = address;
                }
            }
            // A single saved address is used even when its id differs from the default; for
            // example, a default id of 5 with one address of id 8 still selects that address.
            if (this.activity.addresses.size() == 1) {
                this.activity.address = this.activity.addresses.get(0);
            }
            if (this.activity.address != null) {
                this.activity.handler.sendEmptyMessage(1);
            }
        }
    }
}
