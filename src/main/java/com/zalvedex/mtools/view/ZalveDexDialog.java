/*
 * A confirm dialog whose title, message, buttons and button labels are stored by setters and
 * applied to the layout when show is called. A button appears only if it has a listener; clicking
 * it dismisses the dialog and then calls that listener. The two abstract adapter classes let
 * callers handle a click without the View argument.
 */
package com.zalvedex.mtools.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;

public class ZalveDexDialog extends Dialog {

	/** A positive-button listener told of the click alone. */
	public abstract static class OnPositiveButtonClickListener implements View.OnClickListener {
		public abstract void onPositiveButtonClick();

		@Override
		public void onClick(View v) {
			onPositiveButtonClick();
		}
	}

	/** A negative-button listener told of the click alone. */
	public abstract static class OnNegativeButtonClickListener implements View.OnClickListener {
		public abstract void onNegativeButtonClick();

		@Override
		public void onClick(View v) {
			onNegativeButtonClick();
		}
	}

	String title;
	private String message;
	View.OnClickListener positiveListener;
	private String positiveText;
	View.OnClickListener negativeListener;
	private String negativeText;

	public void setPositiveListener(View.OnClickListener positiveListener) {
		this.positiveListener = positiveListener;
	}

	public void setNegativeListener(View.OnClickListener negativeListener) {
		this.negativeListener = negativeListener;
	}

	public void setPositiveText(String text) {
		this.positiveText = text;
	}

	public void setNegativeText(String text) {
		this.negativeText = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public void show() {
		// The setters only store values, so they must be called before show. A null title or
		// message leaves the layout's own text in place.
		if (title != null) {
			TextView tv = (TextView) this.findViewById(R.id.dialog_title);
			tv.setText(title);
		}
		if (message != null) {
			TextView tv = (TextView) this.findViewById(R.id.dialog_message);
			tv.setText(message);
		}
		if (positiveListener != null) {
			Button ok = (Button) this.findViewById(R.id.ok);
			ok.setVisibility(View.VISIBLE);
			if (positiveText != null) {
				ok.setText(positiveText);
			}
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// dismiss is requested before the callback runs.
					dismiss();
					positiveListener.onClick(v);
				}
			});
		} else {

			((Button) this.findViewById(R.id.ok)).setVisibility(View.GONE);
		}

		if (negativeListener != null) {
			Button cancel = (Button) this.findViewById(R.id.cancel);
			cancel.setVisibility(View.VISIBLE);
			if (negativeText != null) {
				cancel.setText(negativeText);
			}
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					negativeListener.onClick(v);
				}
			});
		} else {

			((Button) this.findViewById(R.id.cancel)).setVisibility(View.GONE);
		}

		super.show();
	}

	public ZalveDexDialog(Context context) {
		super(context, R.style.ZalveDexDialog);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(true);
		setContentView(R.layout.zalvedex_okcanceldialogview);
		// The root view is forced to the full parent width with wrapped height.
		LinearLayout lly = (LinearLayout) this
				.findViewById(R.id.zalvedex_dialog);
		lly.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Display d = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.height = d.getHeight();
		// The width is the screen width minus a quarter of it, using integer division, so 1080
		// gives 1080 - 270 = 810. The height is the full screen height.
		p.width = d.getWidth() - d.getWidth() / 4; // 宽度设置为屏幕的3/4

		getWindow().setAttributes(p); // 设置生效

	}
}
