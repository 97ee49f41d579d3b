/*
 * A dialog with up to four buttons whose labels and click handlers are set through setters before
 * show. The constructor applies a frame style and the layout, and places a full-width,
 * wrap-content window at x 0 and y equal to the screen height, with a window animation style. show
 * finds the buttons, hides each one that has no listener, applies an optional label, and wraps
 * each listener so that the dialog dismisses before the caller's handler runs.
 */
package com.zalvedex.mtools.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zalvedex.ac.R;

public class SheetDialog extends Dialog {

	private Button openFirstButton, openPhonesButton, openCameraButton,
			cancelButton;
	private String openFirstText, openPhonesText, openCameraText, cancelText;
	/**
	 * Package-visible fields read only in show, so values set after show take effect on the next
	 * show.
	 */
	View.OnClickListener openFirstListener, openPhonesListener,
			openCameraListener, cancelListener;

	/**
	 * A null listener makes show hide this button; labels only matter for buttons that have a
	 * listener.
	 */
	public void setOpenFirstListener(android.view.View.OnClickListener openFirstListener) {
		this.openFirstListener = openFirstListener;
	}

	public void setOpenPhonesListener(android.view.View.OnClickListener openPhonesListener) {
		this.openPhonesListener = openPhonesListener;
	}

	public void setOpenCameraListener(android.view.View.OnClickListener openCameraListener) {
		this.openCameraListener = openCameraListener;
	}

	public void setCancelListener(android.view.View.OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setOpenFirstText(String openFirstText) {
		this.openFirstText = openFirstText;
	}

	public void setOpenPhonesText(String openPhonesText) {
		this.openPhonesText = openPhonesText;
	}

	public void setOpenCameraText(String openCameraText) {
		this.openCameraText = openCameraText;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}

	public SheetDialog(Context context) {
		super(context, R.style.transparentFrameWindowStyle);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.sheet_dialog_activity);

		Window window = this.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		// The screen height is used as the window's y offset, which works together with the window
		// style's gravity.
		int screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		lp.y = screenHeight;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lp);
	}

	@Override
	public void show() {
		// Looked up on every show; the buttons come from the content view set in the constructor.
		openFirstButton = (Button) findViewById(R.id.sheet_dialog_openfirst);
		openPhonesButton = (Button) findViewById(R.id.sheet_dialog_openPhones);
		openCameraButton = (Button) findViewById(R.id.sheet_dialog_openCamera);
		cancelButton = (Button) findViewById(R.id.sheet_dialog_cancel);
		if (openFirstListener != null) {
			if (openFirstText != null) {
				openFirstButton.setText(openFirstText);
			}
			// The dialog is dismissed before the caller's listener runs, so the listener sees it
			// closed.
			openFirstButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					openFirstListener.onClick(v);
				}
			});
		} else {
			openFirstButton.setVisibility(View.GONE);
		}
		if (openPhonesListener != null) {
			if (openPhonesText != null) {
				openPhonesButton.setText(openPhonesText);
			}
			openPhonesButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					openPhonesListener.onClick(v);
				}
			});
		} else {
			openPhonesButton.setVisibility(View.GONE);
		}
		if (openCameraListener != null) {
			if (openCameraText != null) {
				openCameraButton.setText(openCameraText);
			}
			openCameraButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					openCameraListener.onClick(v);
				}
			});
		} else {
			openCameraButton.setVisibility(View.GONE);
		}
		if (cancelListener != null) {
			if (cancelText != null) {
				cancelButton.setText(cancelText);
			}
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					cancelListener.onClick(v);
				}
			});
		} else {
			cancelButton.setVisibility(View.GONE);
		}
		// Called last so that all buttons are configured before the window appears.
		super.show();
	}
}
