/*
 * Caches the image, text and confirm button views of one goods row so WaitReceiptCartAdapter can
 * rebind recycled rows without new lookups.
 */
package com.zalvedex.ac.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class WaitReceiptItemHolder {
    final WaitReceiptCartAdapter adapter;

    ImageView image;
    TextView name;
    TextView attr;
    TextView price;
    TextView count;
    public Button confirmButton;

    private WaitReceiptItemHolder(final WaitReceiptCartAdapter adapterPar) {
        this.adapter = adapterPar;
    }

    /**
     * The byte argument is ignored.
     */
    WaitReceiptItemHolder(final WaitReceiptCartAdapter adapterPar, final byte marker) {
        this(adapterPar);
    }
}
