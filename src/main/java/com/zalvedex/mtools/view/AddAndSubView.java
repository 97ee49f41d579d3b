/*
 * A compound widget that inflates a minus button, a number field and a plus button into this
 * LinearLayout. The number is kept only as text in the field: setNum writes it and getNum parses
 * it back. Typed listeners are wrapped into click listeners that call getNum when clicked, and
 * these are kept in the two listener fields.
 */
package com.zalvedex.mtools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalvedex.ac.R;

/**
 * 自定义改变条目+－对应的view
 * 
 */
public class AddAndSubView extends LinearLayout {
	private Button subButton, addButton;
	EditText numEdit;
	View.OnClickListener subListener, addListener;

	public AddAndSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor preview nothing is inflated, so the child fields stay null there.
		if (!isInEditMode()) {
			init(context);
		}
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout v = (LinearLayout) inflater.inflate(R.layout.addandsubview,
				null, false);
		subButton = (Button) v.findViewById(R.id.sub);
		numEdit = (EditText) v.findViewById(R.id.num);
		addButton = (Button) v.findViewById(R.id.add);

		// Each button's listener receives this view, not the inflated child layout.
		subButton.setOnClickListener(new SubClickListener(this));
		addButton.setOnClickListener(new AddClickListener(this));
		addView(v);
	}

	/**
	 * Only one listener is kept. A later call, including through the typed overload, replaces it.
	 */
	public void setOnSubListener(View.OnClickListener subListener) {
		this.subListener = subListener;
	}
	public void setOnAddListener(View.OnClickListener addListener) {
		this.addListener = addListener;
	}
	/** Told after "+" with the new number. */
	public interface OnAddListener {
		void onAdd(AddAndSubView view, int num);
	}

	/** Told after "-" with the new number. */
	public interface OnSubListener {
		void onSub(AddAndSubView view, int num);
	}

	public void setOnAddListener(final OnAddListener listener) {
		setOnAddListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is read when the click happens, not when the listener is set.
				listener.onAdd(AddAndSubView.this, getNum());
			}
		});
	}

	public void setOnSubListener(final OnSubListener listener) {
		setOnSubListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onSub(AddAndSubView.this, getNum());
			}
		});
	}

	public void setNum(int num){
		String text = String.valueOf(num);
		numEdit.setText(text);
	}
	public int getNum(){
		String text = numEdit.getText().toString();
		// Blank or whitespace-only text counts as 0. Other text is parsed without trimming, so "
		// 5" or "abc" throws NumberFormatException.
		if(text.trim().equals(""))text="0";
		return Integer.valueOf(text);
	}
}
