/*
 * Runnable that loads one page of community shops, reading nextPage and searchParam from the
 * activity when it runs rather than when it is built.
 */
package com.zalvedex.ac.shop;

final class CommunityShopLoader implements Runnable {
  final CommunityShopActivity activity;

  CommunityShopLoader(CommunityShopActivity activity) {
    this.activity = activity;
  }

	@Override
	public final void run() {
		CommunityShopActivity.loadShops(activity, activity.nextPage, activity.searchParam);
	}
}
