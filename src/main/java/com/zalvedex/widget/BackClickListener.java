/*
 * Back-button handler for AreaSelectPopup's header: it shows a long toast, then dismisses the
 * popup window directly, without the isShowing check that AreaSelectPopup.dismiss makes.
 */
package com.zalvedex.widget;

import android.view.View;
import android.widget.Toast;

final class BackClickListener
    implements View.OnClickListener
{

    BackClickListener(AreaSelectPopup areaselectpopup)
    {
        popup = areaselectpopup;
    }

    public final void onClick(View view)
    {
        Toast.makeText(popup.context, "\u4EB2\uFF01\u8BF7\u60A8\u9009\u62E9\u597D\u60A8\u6240\u5728\u533A\u57DF\u548C\u57CE\u5E02\uFF01\u4EE5\u4FBF\u6211\u4EEC\u80FD\u66F4\u597D\u7684\u4E3A\u60A8\u670D\u52A1\uFF01", Toast.LENGTH_LONG).show();
        popup.popupWindow.dismiss();
    }

    final AreaSelectPopup popup;
}
