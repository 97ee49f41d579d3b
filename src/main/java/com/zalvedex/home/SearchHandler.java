/*
 * Binds data loaded for SearchPanel on the handler's thread: message 4 binds areas, 5 communities
 * and 11 the first-level categories, each only when its list is non-null.
 */
package com.zalvedex.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zalvedex.adapter.AreaAdapter;
import com.zalvedex.adapter.CommunityAdapter;

final class SearchHandler extends Handler {
	final SearchPanel owner;
	
	SearchHandler(SearchPanel searchPanel) {
		this.owner = searchPanel;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 4:
				if(owner.areas != null) {
					owner.areaList.setAdapter(new AreaAdapter(owner.context, owner.areas));
				}
				break;
			case 5:
				if(owner.communities != null) {
					owner.communityList.setAdapter(new CommunityAdapter(owner.context, owner.communities));
				} else {
					// Only missing communities raise a toast; null areas or categories leave their
					// lists unchanged.
					Toast.makeText(owner.context, "没有社区数据..", Toast.LENGTH_LONG).show();
				}
				break;
			case 11:
				if(owner.categories != null) {
					owner.firstLevelList.setAdapter(new SearchCategoryAdapter(owner, (byte) 0));
				}
				break;
			default:
				break;
		}
	}
}
