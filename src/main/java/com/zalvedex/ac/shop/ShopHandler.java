/*
 * Applies results sent as messages to ShopActivity, chosen by message what. Code 1 appends a page
 * of home goods and code 4 a page of search goods, each taken only when it is the next page and
 * matches the current sort or keyword. Code 2 fills the shop header and photo strip, code 3 sets
 * the category list adapter, and codes 5 to 8 show toasts. Paging state lives in ShopActivity and
 * is reset by ShopSortClickListener and ShopPagerListener before they ask for page 1.
 */
package com.zalvedex.ac.shop;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalvedex.utils.ImageLoader;
import com.zalvedex.util.TimeUtil;
import com.zalvedex.vo.Photo;

import java.util.ArrayList;
import java.util.List;

final class ShopHandler extends Handler {
  final ShopActivity activity;

  ShopHandler(ShopActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        // A null obj carries no goods, but arg1 still names the requested page, so page 1 ends the
        // pull-to-refresh and any other page ends load-more.
        if (msg.obj != null) {
          ArrayList goods = (ArrayList) msg.obj;
          int pageIndex = msg.arg1;
          int loadCount = msg.arg2;
          // Only the page right after homePageIndex is taken: with homePageIndex 2, page 3 is
          // accepted, while a repeated page 2 hits the break, which leaves the switch without
          // touching the list.
          if (pageIndex != this.activity.homePageIndex + 1) {
            break;
          }
          // arg2 must equal loadCount, the sort code 0, 1 or 2 set by ShopSortClickListener, so a
          // reply for a sort that has since changed is dropped.
          if (this.activity.loadCount == loadCount) {
            this.activity.homePageIndex++;
            this.activity.homePage = this.activity.homePageIndex;
            // homeGoods is null until the first accepted page, which creates both the list and the
            // adapter; later pages append to that list and only notify.
            if (this.activity.homeGoods != null) {
              this.activity.homeGoods.addAll(goods);
              this.activity.homeGoodsAdapter.notifyDataSetChanged();
            } else {
              this.activity.homeGoods = new ArrayList();
              this.activity.homeGoods.addAll(goods);
              this.activity.homeGoodsAdapter = new ShopGoodAdapter(this.activity, this.activity.homeGoods);
              this.activity.homeGoodsList.setAdapter(this.activity.homeGoodsAdapter);
            }
            this.activity.homeGoodsList.setRefreshTime(TimeUtil.getCurrentTime());
            // homePageIndex 1 means the accepted page was the first, so the refresh indicator
            // stops; higher pages end a load-more.
            if (this.activity.homePageIndex == 1) {
              this.activity.homeGoodsList.stopRefresh();
              return;
            } else {
              this.activity.homeGoodsList.stopLoadMore();
              return;
            }
          }
          return;
        } else if (msg.arg1 == 1) {
          this.activity.homeGoodsList.stopRefresh();
        } else {
          this.activity.homeGoodsList.stopLoadMore();
        }
        return;
      case 2:
        if (this.activity.shop != null) {
          ImageLoader.displayImage(this.activity.shop.getPreview(), this.activity.shopIconView);
          this.activity.shopNameView.setText(this.activity.shop.getName());
          this.activity.introduceView.setText(this.activity.shop.getRange() + "\n" + this.activity.shop.getOpen_tiem());
          this.activity.addressView.setText(this.activity.shop.getApi_address());
          // Both speed scores are halved before they reach the rating bars.
          this.activity.scoreSpeedBar.setRating(this.activity.shop.getScore_speed() / 2);
          this.activity.dispatchingSpeedBar.setRating(this.activity.shop.getDispatching_speed() / 2);
          this.activity.tellMeButton.setOnClickListener(this.activity);
          this.activity.favoriteButton.setOnClickListener(this.activity);
          this.activity.callButton.setOnClickListener(this.activity);
          List photos = this.activity.shop.getPhotos();
          // Each photo with a non-null image path adds a new 130 by 180 ImageView to
          // horizontalContainer, filled by ImageLoader; null paths are skipped.
          for (int i = 0; i < photos.size(); i++) {
            String path = ((Photo) photos.get(i)).getImage();
            if (path != null) {
              ImageView imageView = new ImageView(this.activity);
              LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(130, 180);
              imageView.setLayoutParams(params);
              this.activity.horizontalContainer.addView(imageView, new LinearLayout.LayoutParams(130, 180));
              imageView.setScaleType(ImageView.ScaleType.FIT_XY);
              imageView.setTag(path);
              ImageLoader.displayImage(path, imageView);
            }
          }
          return;
        }
        return;
      case 3:
        if (this.activity.categories != null) {
          this.activity.topCategoryList.setAdapter(new CategoryAdapter(this.activity, (byte) 0));
          return;
        }
        return;
      case 4:
        if (msg.obj != null) {
          ArrayList outershops = (ArrayList) msg.obj;
          int searchPageIndex = msg.arg1;
          String key = msg.getData().getString("key");
          // Search pages follow the same next-page rule as home pages, with the keyword from the
          // message's data bundle taking the place of loadCount: a page for any keyword other than
          // the current activity.keyword is dropped.
          if (searchPageIndex != this.activity.searchPageIndex + 1) {
            break;
          }
          if (key.equals(this.activity.keyword)) {
            this.activity.searchPageIndex++;
            this.activity.searchPage = this.activity.searchPageIndex;
            if (this.activity.searchGoods != null) {
              this.activity.searchGoods.addAll(outershops);
              this.activity.searchGoodsAdapter.notifyDataSetChanged();
            } else {
              this.activity.searchGoods = new ArrayList();
              this.activity.searchGoods.addAll(outershops);
              this.activity.searchGoodsAdapter = new ShopGoodGridAdapter(this.activity, this.activity.searchGoods);
              this.activity.searchGoodsList.setAdapter(this.activity.searchGoodsAdapter);
            }
            this.activity.searchGoodsList.setRefreshTime(TimeUtil.getCurrentTime());
            if (this.activity.searchPageIndex == 1) {
              this.activity.searchGoodsList.stopRefresh();
              return;
            } else {
              this.activity.searchGoodsList.stopLoadMore();
              return;
            }
          }
          return;
        } else if (msg.arg1 == 1) {
          this.activity.searchGoodsList.stopRefresh();
        } else {
          this.activity.searchGoodsList.stopLoadMore();
        }
        return;
      case 5:
        Toast.makeText(this.activity, "收藏成功!", Toast.LENGTH_LONG).show();
        return;
      case 6:
        Toast.makeText(this.activity, "操作成功!", Toast.LENGTH_LONG).show();
        return;
      case 7:
        Toast.makeText(this.activity, "没有登陆，操作失败!", Toast.LENGTH_LONG).show();
        return;
      case 8:
        Toast.makeText(this.activity, "没有登陆，操作失败!", Toast.LENGTH_LONG).show();
        return;
      default:
        return;
    }
  }
}
