/*
 * List row showing a community's name and, when asked, its uppercased index letter; both text
 * views are bound by its subclass.
 */
package com.zalvedex.model.city;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.vo.NewCommunity;

import org.androidannotations.annotations.ViewById;

@org.androidannotations.annotations.EViewGroup(R.layout.item_city)
public class CommunityItemView extends LinearLayout {

	@ViewById
	TextView indexText;

	@ViewById
	TextView nameText;

	public CommunityItemView(Context context) {
		super(context);
	}

	public void bind(NewCommunity community, int position, boolean showLetter) {
		if (showLetter) {
			indexText.setVisibility(View.VISIBLE);
		} else {
			indexText.setVisibility(View.GONE);
		}

		// The letter text is set even when it is hidden, so getIndex must return non-null for
		// every row.
		indexText.setText(community.getIndex().toUpperCase());
		nameText.setText(community.getName());
	}
}
