/*
 * Handles taps on the personal page's menu entries and its cart, order and favorite rows. When no
 * user is in the session, every tap opens LoginActivity for result with request code 4097 instead
 * of the chosen screen. Otherwise the tapped view's id picks the activity to start. The two
 * favorite entries share CollectActivity and differ only in the "select" extra. page.context must
 * be an Activity for the login path's cast.
 */
package com.zalvedex.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvedex.activity.CollectActivity;
import com.zalvedex.activity.NoticeActivity;
import com.zalvedex.activity.R;
import com.zalvedex.ac.address.AddressActivity;
import com.zalvedex.ac.city.CartActivity;
import com.zalvedex.ac.convert.ConsumerOrderActivity;
import com.zalvedex.model.user.convert.ConvertActivity_;
import com.zalvedex.ac.order.CompletedActivity;
import com.zalvedex.ac.order.WaitObligationActivity;
import com.zalvedex.ac.order.WaitReceiptActivity;
import com.zalvedex.ac.user.LoginActivity;
import com.zalvedex.utils.UserSession;

final class PersonalMenuClickListener implements View.OnClickListener {
    final PersonalPage page;

    PersonalMenuClickListener(PersonalPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Stays null for unknown ids, so the check before startActivity skips them without
        // starting anything.
        Intent intent = null;
        // The login check comes before the id switch, so a logged-out user never reaches any of
        // these screens, including the address and notice entries.
        if (UserSession.user == null) {
            Intent loginIntent = new Intent(page.context, LoginActivity.class);
            ((Activity) page.context).startActivityForResult(loginIntent, 4097);
        } else {
            switch (view.getId()) {
                case R.id.tv_address:
                    intent = new Intent(page.context, AddressActivity.class);
                    break;
                case R.id.tv_convert:
                    intent = new Intent(page.context, ConvertActivity_.class);
                    break;
                case R.id.tv_upload:
                    intent = new Intent(page.context, ConsumerOrderActivity.class);
                    break;
                case R.id.tv_notice:
                    intent = new Intent(page.context, NoticeActivity.class);
                    break;
                case R.id.rl_personal_cart:
                    intent = new Intent(page.context, CartActivity.class);
                    break;
                case R.id.rl_personal_wait_for_obligation:
                    intent = new Intent(page.context, WaitObligationActivity.class);
                    break;
                case R.id.rl_personal_wait_for_receipt:
                    intent = new Intent(page.context, WaitReceiptActivity.class);
                    break;
                case R.id.rl_personal_has_been_completed:
                    intent = new Intent(page.context, CompletedActivity.class);
                    break;
                // Both favorite cases open CollectActivity; the value of "select", "goods" here
                // and "shops" below, is the only difference between them.
                case R.id.personal_subtitle_favorite_goods: {
                    intent = new Intent(page.context, CollectActivity.class);
                    intent.putExtra("select", "goods");
                }
                break;
                case R.id.personal_subtitle_favorite_shops: {
                    intent = new Intent(page.context, CollectActivity.class);
                    intent.putExtra("select", "shops");
                }
                break;
                default:
                    break;
            }
            if (intent != null) {
                // Started with plain startActivity, so no result comes back from these screens,
                // unlike the login path.
                page.context.startActivity(intent);
            }
        }
    }
}
