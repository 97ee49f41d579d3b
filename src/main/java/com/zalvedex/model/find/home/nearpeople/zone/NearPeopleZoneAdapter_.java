/*
 * Makes NearPeopleZoneAdapter instances bound to a context: getInstance_ builds one, and init_
 * copies that context into the inherited context field.
 */
package com.zalvedex.model.find.home.nearpeople.zone;

import android.content.Context;

public final class NearPeopleZoneAdapter_
    extends NearPeopleZoneAdapter
{

    private Context context_;

    private NearPeopleZoneAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static NearPeopleZoneAdapter_ getInstance_(Context context) {
        return new NearPeopleZoneAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
