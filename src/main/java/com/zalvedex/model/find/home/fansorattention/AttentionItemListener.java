package com.zalvedex.model.find.home.fansorattention;

import com.zalvedex.vo.FindMyFansItem;

/**
 * Told by a row of the followed users when its user is no longer followed.
 */
interface AttentionItemListener {

	void onAttentionCancelled(FindMyFansItem item);
}
