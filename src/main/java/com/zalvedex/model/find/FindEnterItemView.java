/*
 * Displays one registration type as a grid cell: bind chooses a background icon and a matching
 * checked icon by position and shows the check mark when the type's status is the string 1.
 */
package com.zalvedex.model.find;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.vo.FindUserRegisterTypeInfo;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.find_enter_item_layout)
public class FindEnterItemView extends LinearLayout {

	@ViewById
	TextView label;
	@ViewById
	ImageView checkIcon;

	/**
	 * These two arrays are parallel, so the same index gives an icon and its checked form. Both
	 * need eight entries in matching order, because bind indexes them with position % 8.
	 */
	int[] normalIcons = { R.drawable.find_icon_chuangda,
			R.drawable.find_icon_jiepai, R.drawable.find_icon_lvxing,
			R.drawable.find_icon_meishi, R.drawable.find_icon_meizhuang,
			R.drawable.find_icon_motei, R.drawable.find_icon_shaofan,
			R.drawable.find_icon_shishang };
	int[] checkedIcons = { R.drawable.find_icon_chuangda_check,
			R.drawable.find_icon_jiepai_check,
			R.drawable.find_icon_lvxing_check, R.drawable.find_icon_meishi_check,
			R.drawable.find_icon_meizhuang_check,
			R.drawable.find_icon_motei_check,
			R.drawable.find_icon_shaofan_check,
			R.drawable.find_icon_shishang_check };

	public FindEnterItemView(Context context) {
		super(context);
	}

	public void bind(FindUserRegisterTypeInfo typeInfo, int position) {
		// Positions wrap every eight cells. For example, position 10 gives 10 % 8 = 2, the third
		// icon pair.
		int iconIndex = position % 8;
		label.setBackgroundResource(normalIcons[iconIndex]);
		label.setText(typeInfo.getTypeName());
		checkIcon.setImageResource(checkedIcons[iconIndex]);
		// Any status other than 1 hides the mark with INVISIBLE, so the mark still keeps its
		// layout space.
		if (typeInfo.getStatus().equals("1")) {
			checkIcon.setVisibility(VISIBLE);
		} else {
			checkIcon.setVisibility(INVISIBLE);
		}
	}

}
