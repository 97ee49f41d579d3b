/*
 * A Dialog whose content view is the layout resource id given at construction, applied in
 * onCreate.
 */
package com.zalvedex.mtools.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 自定义对话框布局
 * 
 */
public class CustomDialog extends Dialog {
	Context context;
	int layoutId;

	/**
	 * Leaves layoutId at 0, and onCreate passes that value to setContentView unchanged.
	 */
	public CustomDialog(Context context) {
		super(context);
		this.context = context;
	}

	public CustomDialog(Context context, int layoutId) {
		super(context);
		this.context = context;
		this.layoutId = layoutId;
	}

	public CustomDialog(Context context, int theme, int layoutId) {
		super(context, theme);
		this.context = context;
		this.layoutId = layoutId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
	}
}
