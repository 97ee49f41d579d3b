/*
 * Handles SearchPanel's top buttons. Classify returns to the first-level category list, hides
 * every other list and restores the button's label if a category drill-down set pending. Location
 * and community both call updateSelection.
 */
package com.zalvedex.home;

import android.view.View;

import com.zalvedex.activity.R;

final class NavClickListener implements View.OnClickListener {
	NavClickListener(SearchPanel home) {
		this.home = home;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {

		case R.id.bt_classify:
			// 重置显示状态
			if (home.pending) {
				home.classifyButton.setText(home.context
						.getString(R.string.main_home_subtitle_classify));
				home.pending = false;
			}
			home.firstLevelList.setVisibility(View.VISIBLE);
			home.thirdLevelList.setVisibility(View.GONE);
			home.secondLevelList.setVisibility(View.GONE);
			home.areaList.setVisibility(View.GONE);
			home.communityList.setVisibility(View.GONE);
			break;

		case R.id.bt_location:
			home.updateSelection();
			break;

		case R.id.bt_community:
			home.updateSelection();
			break;
		}
	}

	final SearchPanel home;
}
