/*
 * Loads the store list for the activity's community into sourceShops and posts message 0 to the
 * activity's handler. A communityId of -1 skips the request. In that case only a long toast is
 * shown, posted with runOnUiThread.
 */
package com.zalvedex.activity;

import android.widget.Toast;

import com.zalvedex.api.ShopApi;

final class ShopNameLoadTask implements Runnable {
    final ShopNameActivity activity;

    ShopNameLoadTask(final ShopNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.communityId == -1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "亲！请先选择地址！", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            activity.sourceShops = ShopApi.getStoreList(activity.communityId);
            activity.handler.sendEmptyMessage(0);
        }
    }
}
