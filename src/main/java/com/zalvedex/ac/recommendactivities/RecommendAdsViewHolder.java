/*
 * Caches a recommend row's single image view so it is looked up once per inflated row.
 */
package com.zalvedex.ac.recommendactivities;

import android.widget.ImageView;

final class RecommendAdsViewHolder {
	
	final RecommendAdsAdapter parent;
	
	ImageView image;

	RecommendAdsViewHolder(RecommendAdsAdapter parent) {
		this.parent = parent;
	}
	
}
