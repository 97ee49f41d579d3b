/*
 * Subclass created through getInstance_, which stores the given Context into the inherited context
 * field during construction.
 */
package com.zalvedex.model.find.home.comment;

import android.content.Context;

public final class FindCommentAdapter_
    extends FindCommentAdapter
{

    private Context context_;

    private FindCommentAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static FindCommentAdapter_ getInstance_(Context context) {
        return new FindCommentAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
