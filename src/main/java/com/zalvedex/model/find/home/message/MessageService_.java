/*
 * Creates the adapter bean: each getInstance_ call builds a new instance and sets its context
 * before returning it.
 */
package com.zalvedex.model.find.home.message;

import android.content.Context;

public final class MessageService_
    extends MessageService
{

    private Context context_;

    private MessageService_(Context context) {
        context_ = context;
        init_();
    }

    public static MessageService_ getInstance_(Context context) {
        return new MessageService_(context);
    }

    private void init_() {
        context = context_;
    }

}
