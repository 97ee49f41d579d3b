/*
 * Fills ScoreShopDetailActivity's views from goodDetail once ScoreShopDetailLoader sends message
 * 1: it starts the image load, then writes the score, title, brief, address and the two notice
 * texts, and does nothing while goodDetail is null.
 */
package com.zalvedex.ac.shop;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zalvedex.utils.LoadingImage;

final class ScoreShopDetailHandler extends Handler {
  final ScoreShopDetailActivity activity;

  ScoreShopDetailHandler(ScoreShopDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        if (activity.goodDetail != null) {
          activity.imageView.setTag(activity.goodDetail.getIcon());
          new LoadingImage().execute(new ImageView[]{activity.imageView});
          activity.imageView.setTag(activity.goodDetail.getIcon());
          new LoadingImage().execute(new ImageView[]{activity.imageView});
          // String.valueOf turns the score into text, which also keeps a numeric score from
          // reaching the setText overload that takes a resource id.
          activity.scoreView.setText(String.valueOf(activity.goodDetail.getScore()));
          activity.titleView.setText(activity.goodDetail.getTitle());
          activity.attrView.setText(activity.goodDetail.getGoods_brief());
          activity.addressView.setText(activity.goodDetail.getAddress());
          // Both notices share one view, separated by a newline.
          activity.noticeView.setText(activity.goodDetail.getNotice_score() + "\n" + activity.goodDetail.getNotice_sendarea());
          return;
        }
        return;
      default:
        return;
    }
  }
}
