/*
 * Applies the personal page's state to its views on the handler's thread. Only message 0 is acted
 * on. If page.user holds a UserDetail, it fills the avatar, name, favorite, score and order
 * counters and shows the info header. If page.user is null, every counter reads 0 and the login
 * header is shown instead. Other message codes are ignored.
 */
package com.zalvedex.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.zalvedex.mtools.dao.CartDao;
import com.zalvedex.utils.LoadingImage;

final class PersonalUpdateHandler extends Handler {
    final PersonalPage page;

    PersonalUpdateHandler(PersonalPage page) {
        this.page = page;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (this.page.user != null) {
                    // The avatar view's tag is set to the middle avatar URL before the view is
                    // handed to LoadingImage.
                    this.page.avatar.setTag(this.page.user.getMiddle_avatar());
                    new LoadingImage().execute(new ImageView[]{this.page.avatar});
                    this.page.name.setText(this.page.user.getUser_name());
                    this.page.favoriteGoodsCount.setText(String.valueOf(this.page.user.getCollect_goods_count()));
                    this.page.favoriteShopsCount.setText(String.valueOf(this.page.user.getCollect_shop_count()));
                    this.page.integrateCount.setText(String.valueOf(this.page.user.getScore()));
                    CartDao cartDao = new CartDao(this.page.context);
                    // The cart count comes from the local CartDao that the cart view lists, not from the user detail.
                    this.page.cartCount.setText(String.valueOf(cartDao.listCarts().size()));
                    this.page.waitObligationCount.setText(String.valueOf(this.page.user.getOrder_pay()));
                    this.page.waitReceiptCount.setText(String.valueOf(this.page.user.getOrder_receipt()));
                    this.page.completedCount.setText(String.valueOf(this.page.user.getOrder_over()));
                    // Exactly one of headerInfo and loginHeader is visible after each message 0:
                    // the info header here, the login header in the other branch.
                    this.page.headerInfo.setVisibility(View.VISIBLE);
                    this.page.loginHeader.setVisibility(View.GONE);
                } else {
                    // The logged-out branch removes the avatar's background and shows a single
                    // space as the name.
                    this.page.avatar.setBackgroundDrawable(null);
                    this.page.name.setText(" ");
                    this.page.favoriteGoodsCount.setText("0");
                    this.page.favoriteShopsCount.setText("0");
                    this.page.integrateCount.setText("0");
                    this.page.cartCount.setText("0");
                    this.page.waitObligationCount.setText("0");
                    this.page.waitReceiptCount.setText("0");
                    this.page.completedCount.setText("0");
                    this.page.headerInfo.setVisibility(View.GONE);
                    this.page.loginHeader.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
