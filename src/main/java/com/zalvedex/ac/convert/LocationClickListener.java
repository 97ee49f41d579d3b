/*
 * Opens an AddressPicker anchored on the activity's location view. The view is disabled first, so
 * it takes no further taps while the picker is up. Selection and dismissal are handed to
 * CommunitySelectCallback and PopupDismissListener, which receive this listener.
 */
package com.zalvedex.ac.convert;

import android.view.View;

import com.zalvedex.widget.AddressPicker;

final class LocationClickListener implements View.OnClickListener {
    final UploadConsumerOrderActivity activity;

    LocationClickListener(UploadConsumerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddressPicker addressPicker = new AddressPicker(activity);
        activity.locationView.setEnabled(false);
        addressPicker.setListener(new CommunitySelectCallback(this));
        addressPicker.setOnDismissListener(new PopupDismissListener(this));
        addressPicker.show(activity.locationView);
    }
}
