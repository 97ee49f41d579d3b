/*
 * Subclass that fills in the fragment's annotated fields and threading. onCreate swaps in its own
 * change notifier while init_ registers this fragment and obtains the store adapter. onCreateView
 * keeps the root view, and onViewCreated notifies so onViewChanged looks up each view and attaches
 * the click and checked listeners. The UI-thread methods are re-posted to a main-looper handler
 * and refreshCart is handed to a background executor, so callers return before the work runs.
 */
package com.zalvedex.model.cart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshGridView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewCartFragment_
    extends NewCartFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Returns null until onCreateView has stored a root view, so lookups only work from
     * onViewCreated on.
     */
    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the base class supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.cart_layout, container, false);
        }
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = CartStoreAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ has to happen while this instance's notifier is current, and
        // super.onCreate runs before the previous notifier is restored; onViewCreated later
        // notifies this same notifier.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NewCartFragmentBuilder builder() {
        return new NewCartFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        selectAllBox = ((CheckBox) hasViews.findViewById(R.id.cart_title_select_all_cb));
        titleView = ((TextView) hasViews.findViewById(R.id.cart_title_tv));
        amountView = ((TextView) hasViews.findViewById(R.id.cart_amount_tv));
        backButton = ((Button) hasViews.findViewById(R.id.cart_back_index_bt));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.cart_loading_ll));
        cartList = ((PullToRefreshGridView) hasViews.findViewById(R.id.cart_list_pt));
        emptyPanel = ((RelativeLayout) hasViews.findViewById(R.id.cart_empty_panel));
        collectButton = ((Button) hasViews.findViewById(R.id.cart_collect_bt));
        failurePanel = ((RelativeLayout) hasViews.findViewById(R.id.cart_failure_rl));
        submitButton = ((Button) hasViews.findViewById(R.id.cart_submit_bt));
        contentLayout = ((RelativeLayout) hasViews.findViewById(R.id.cart_ll));
        closeButton = ((Button) hasViews.findViewById(R.id.cart_left_bt));
        // Each listener is attached only if its view exists in the layout, so a missing button
        // leaves its handler unreachable rather than throwing.
        View view_collect_bt = hasViews.findViewById(R.id.cart_collect_bt);
        if (view_collect_bt!= null) {
            view_collect_bt.setOnClickListener(new CollectClickListener(this));
        }
        View view_cart_left_bt = hasViews.findViewById(R.id.cart_left_bt);
        if (view_cart_left_bt!= null) {
            view_cart_left_bt.setOnClickListener(new LeftClickListener(this));
        }
        View view_cart_back_index_bt = hasViews.findViewById(R.id.cart_back_index_bt);
        if (view_cart_back_index_bt!= null) {
            view_cart_back_index_bt.setOnClickListener(new BackIndexClickListener(this));
        }
        View view_cart_submit_bt = hasViews.findViewById(R.id.cart_submit_bt);
        if (view_cart_submit_bt!= null) {
            view_cart_submit_bt.setOnClickListener(new SubmitClickListener(this));
        }
        CompoundButton checkBox_cart_title_select_all_cb = ((CompoundButton) hasViews.findViewById(R.id.cart_title_select_all_cb));
        if (checkBox_cart_title_select_all_cb!= null) {
            checkBox_cart_title_select_all_cb.setOnCheckedChangeListener(new SelectAllCheckedListener(this));
        }
        // Called last, so setup can use closeButton and cartList, which are assigned above.
        setup();
    }

    /**
     * Posting means showContent returns at once and the views change on a later turn of the main
     * loop, even when it is called from the main thread.
     */
    @Override
    public void showContent() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NewCartFragment_.super.showContent();
            }
        });
    }

    /**
     * refreshCart calls this from its background thread, and posting keeps the view updates on the
     * main thread.
     */
    @Override
    public void updateSummary() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NewCartFragment_.super.updateSummary();
            }
        });
    }

    @Override
    public void requestCart(final String items) {
        // refreshCart calls this from the background. Posting moves the request and showLoadingOverContent
        // onto the main thread.
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NewCartFragment_.super.requestCart(items);
            }
        });
    }

    /**
     * Posted in the same way as showContent, so refreshCart can call it from its background
     * thread.
     */
    @Override
    public void showEmpty() {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NewCartFragment_.super.showEmpty();
            }
        });
    }

    /**
     * Runs the base refreshCart and its DAO query off the main thread; the call itself returns at
     * once.
     */
    @Override
    public void refreshCart() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                NewCartFragment_.super.refreshCart();
            }
        });
    }

    /**
     * build sets an argument bundle with no entries, so onCreate reads backDisplayMode as 0 unless
     * the arguments are replaced before then.
     */
    public static class NewCartFragmentBuilder {

        private Bundle args_ = new Bundle();

        private NewCartFragmentBuilder() {
        }

        public NewCartFragment build() {
            NewCartFragment_ fragment_ = new NewCartFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
