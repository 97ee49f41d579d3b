/*
 * A progress dialog built through create, which styles it, loads its layout, centres it and lets
 * back or a touch outside cancel it. Each create call replaces one shared static instance and
 * returns it, or returns null if setup threw.
 */
package com.zalvedex.mtools.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.zalvedex.ac.R;

public class HuiProgressDialog extends Dialog{

    private static HuiProgressDialog instance = null;

    public HuiProgressDialog(Context context) {
        super(context);
    }

    public HuiProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static HuiProgressDialog create(Context context) {
        try {
            instance = new HuiProgressDialog(context, R.style.add_dialog);
            instance.setContentView(R.layout.customprogressdialog);
            instance.getWindow().getAttributes().gravity = Gravity.CENTER;
            instance.setCancelable(true);
            instance.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            instance = null;
        }
        return instance;
    }

    public HuiProgressDialog setTitle(String title) {
        return instance;
    }

    public HuiProgressDialog setMessage(String message) {
        return instance;
    }

    @Override
    public void show() {
        try {
            // This checks the shared static instance, not this dialog, so a dialog made through a
            // constructor shows only after some create call has succeeded. Exceptions from showing
            // are dropped.
            if (instance != null) {
                super.show();
            }

        } catch (Exception e) {}
    }

    @Override
    public void dismiss() {
        try {
            // Checks this dialog itself, not the shared instance.
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {}
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }
    }

}
