/*
 * Makes FriendZoneAdapter instances bound to a context: getInstance builds one, and init_ copies
 * that context into the inherited context field.
 */
package com.zalvedex.model.find.home.zone;

import android.content.Context;

public final class FriendZoneAdapter_
    extends FriendZoneAdapter
{

    private Context context_;

    private FriendZoneAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static FriendZoneAdapter_ getInstance(Context context) {
        return new FriendZoneAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
