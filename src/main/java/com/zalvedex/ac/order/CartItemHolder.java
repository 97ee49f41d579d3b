/*
 * Caches the child views of one cart row so CartAdapter can rebind a recycled view without
 * repeating the findViewById lookups.
 */
package com.zalvedex.ac.order;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class CartItemHolder {
    final CartAdapter adapter;

    CheckBox checkBox;
    TextView shop;
    Button deleteButton;
    ImageView image;
    TextView name;
    TextView attr;
    TextView price;
    TextView count;
    TextView subAmount;
    Button submitButton;

    private CartItemHolder(final CartAdapter adapterPar) {
        this.adapter = adapterPar;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    CartItemHolder(final CartAdapter adapterPar, final byte marker) {
        this(adapterPar);
    }
}
