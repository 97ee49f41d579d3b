/*
 * Subclass whose getInstance_ returns a new adapter on each call. The passed context is stored
 * first in context_ and then in the inherited context field.
 */
package com.zalvedex.model.find.home.home;

import android.content.Context;

public final class FindHomePraiseUsersAdapter_
    extends FindHomePraiseUsersAdapter
{

    private Context context_;

    private FindHomePraiseUsersAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static FindHomePraiseUsersAdapter_ getInstance_(Context context) {
        return new FindHomePraiseUsersAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

}
