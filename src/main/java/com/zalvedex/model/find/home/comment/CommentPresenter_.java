/*
 * Subclass created through getInstance_, which copies the given Context into the inherited context
 * field while constructing.
 */
package com.zalvedex.model.find.home.comment;

import android.content.Context;

public final class CommentPresenter_
    extends CommentPresenter
{

    private Context context_;

    private CommentPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static CommentPresenter_ getInstance_(Context context) {
        return new CommentPresenter_(context);
    }

    private void init_() {
        context = context_;
    }

}
