/*
 * Switches the home screen to the tab this listener was built for. It slides the indicator bar
 * from the current tab's offset to the target's and swaps the page shown in the content layout. It
 * re-enables the old tab, disables the new one and refreshes the target page's view. currentTab
 * must still hold the old index until the last step, because the animation, the page removal and
 * the tab re-enable all read it.
 */
package com.zalvedex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

final class HomeTabSwitchListener implements View.OnClickListener {
    final HomeActivity activity;
    /**
     * Target tab index; the switches handle the values 0 to 4.
     */
    private int tabIndex;

    public HomeTabSwitchListener(final HomeActivity activity, final int index) {
        this.activity = activity;
        tabIndex = 0;
        tabIndex = index;
    }

    @Override
    public final void onClick(final View v) {
        // A view with this id also sets the activity's active flag; the switch then goes ahead as
        // usual.
        if (v.getId() == R.id.personal_subtitle_favorite_shops) {
            activity.active = true;
        }
        // Tab k sits at x = k * t2, where t2 = 2 * indicatorOffset + indicatorWidth is one tab
        // step. For example, an offset of 10 and a width of 100 give t2 = 120, t3 = 240, t4 = 360
        // and t5 = 480; t1 is only an intermediate value.
        int t1 = 2 * activity.indicatorOffset;
        int t2 = t1 + activity.indicatorWidth;
        int t3 = 2 * t2;
        int t4 = 3 * t2;
        int t5 = 4 * t2;
        // slide the indicator from the current tab to the selected one
        TranslateAnimation animation = null;
        // Each case slides from the current tab's x to the target's x. When the current tab equals
        // the target, no branch matches and the animation stays null, so the bar does not move.
        switch (tabIndex) {
        case 0: {
            if (activity.currentTab == 1) {
                animation = new TranslateAnimation(t2, 0.0f, 0.0f, 0.0f);
            } else if (activity.currentTab == 2) {
                animation = new TranslateAnimation(t3, 0.0f, 0.0f, 0.0f);
            } else if (activity.currentTab == 3) {
                animation = new TranslateAnimation(t4, 0.0f, 0.0f, 0.0f);
            } else if (activity.currentTab == 4) {
                animation = new TranslateAnimation(t5, 0.0f, 0.0f, 0.0f);
            }
            break;
        }
        case 1: {
            if (activity.currentTab == 0) {
                animation = new TranslateAnimation(0.0f, t2, 0.0f, 0.0f);
            } else if (activity.currentTab == 2) {
                animation = new TranslateAnimation(t3, t2, 0.0f, 0.0f);
            } else if (activity.currentTab == 3) {
                animation = new TranslateAnimation(t4, t2, 0.0f, 0.0f);
            } else if (activity.currentTab == 4) {
                animation = new TranslateAnimation(t5, t2, 0.0f, 0.0f);
            }
            break;
        }
        case 2: {
            if (activity.currentTab == 0) {
                animation = new TranslateAnimation(0.0f, t3, 0.0f, 0.0f);
            } else if (activity.currentTab == 1) {
                animation = new TranslateAnimation(t2, t3, 0.0f, 0.0f);
            } else if (activity.currentTab == 3) {
                animation = new TranslateAnimation(t4, t3, 0.0f, 0.0f);
            } else if (activity.currentTab == 4) {
                animation = new TranslateAnimation(t5, t3, 0.0f, 0.0f);
            }
            break;
        }
        case 3: {
            if (activity.currentTab == 0) {
                animation = new TranslateAnimation(0.0f, t4, 0.0f, 0.0f);
            } else if (activity.currentTab == 1) {
                animation = new TranslateAnimation(t2, t4, 0.0f, 0.0f);
            } else if (activity.currentTab == 2) {
                animation = new TranslateAnimation(t3, t4, 0.0f, 0.0f);
            } else if (activity.currentTab == 4) {
                animation = new TranslateAnimation(t5, t4, 0.0f, 0.0f);
            }
            break;
        }
        case 4: {
            if (activity.currentTab == 0) {
                animation = new TranslateAnimation(0.0f, t5, 0.0f, 0.0f);
            } else if (activity.currentTab == 1) {
                animation = new TranslateAnimation(t2, t5, 0.0f, 0.0f);
            } else if (activity.currentTab == 2) {
                animation = new TranslateAnimation(t3, t5, 0.0f, 0.0f);
            } else if (activity.currentTab == 3) {
                animation = new TranslateAnimation(t4, t5, 0.0f, 0.0f);
            }
            break;
        }
        }
        if (animation != null) {
            // Fill-after holds the bar at its end position once the 300 ms slide finishes, instead
            // of letting it jump back.
            animation.setFillAfter(true);
            animation.setDuration(300);
            activity.navigationBar.startAnimation(animation);
        }
        // The old page is removed before the target page is added, both read from the shared pages
        // list by index.
        activity.contentLayout.removeView(activity.pages.get(activity.currentTab));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        activity.contentLayout.addView(activity.pages.get(tabIndex), params);
        // A disabled view receives no clicks, so the selected tab cannot fire this listener again
        // until another tab is chosen.
        activity.tabs.get(activity.currentTab).setEnabled(true);
        activity.tabs.get(tabIndex).setEnabled(false);
        // Each page reloads or refreshes its own view as it becomes visible.
        switch (tabIndex) {
        case 0: {
            activity.categoryView.load();
            break;
        }
        case 1: {
            activity.searchView.resetAndLoad();
            break;
        }
        case 2: {
            activity.cartView.updateSelection();
            break;
        }
        case 3: {
            activity.orderView.loadCart();
            break;
        }
        case 4: {
            activity.scoreView.refresh();
            break;
        }
        }
        // currentTab is recorded last, so the next switch animates from this tab's offset.
        activity.currentTab = tabIndex;
    }
}
