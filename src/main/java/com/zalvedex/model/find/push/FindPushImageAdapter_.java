/*
 * Makes FindPushImageAdapter instances bound to a context: getInstance_ builds one, and init_
 * copies that context into the inherited context field.
 */
package com.zalvedex.model.find.push;

import android.content.Context;

public final class FindPushImageAdapter_
    extends FindPushImageAdapter
{

    private Context context_;

    private FindPushImageAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static FindPushImageAdapter_ getInstance_(Context context) {
        return new FindPushImageAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
