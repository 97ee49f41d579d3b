/*
 * Subclass of OrderListFragment that binds its annotated views and clicks. onCreate installs this
 * instance's notifier while initComponents registers the fragment and fetches the adapter, then
 * restores the previous notifier. onCreateView keeps the root view so findViewById can search it.
 * onViewCreated triggers onViewChanged, which looks up each view by id, attaches click and
 * item-click handlers that call the base class methods, and finally calls applyOrderType. The
 * required order is onCreate, then onCreateView, then onViewCreated.
 */
package com.zalvedex.model.order.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.ui.XListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListFragment_
    extends OrderListFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root view kept for findViewById; it is null until onCreateView has run.
     */
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active before, so that one can be restored
        // once this fragment's registration is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the adapter is already set when the base onCreate runs.
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before the view exists, every lookup returns null.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class supplies no view, the layout is inflated with attachToRoot false,
        // leaving the fragment manager to attach it.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.activity_wait_rececipt, container, false);
        }
        return contentView;
    }

    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        adapter = OrderListAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super.onViewCreated, when the view is in place, so the lookups in
        // onViewChanged succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder's Bundle starts empty and nothing in it sets "type", so applyOrderType would
     * read 0.
     */
    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews onViewChangedNotifier) {
        // Field names differ from the layout ids, for example titleTv is order_list_title_tv and
        // listView is order_list_item_lv.
        tipsTv = ((TextView) onViewChangedNotifier.findViewById(R.id.tips));
        goodsNameEt = ((EditText) onViewChangedNotifier.findViewById(R.id.goods_name));
        volumnMessageTv = ((TextView) onViewChangedNotifier.findViewById(R.id.order_list_volumn_message_tv));
        searchPanel = ((LinearLayout) onViewChangedNotifier.findViewById(R.id.search_panel));
        volumnClosedImage = ((ImageView) onViewChangedNotifier.findViewById(R.id.order_list_volumn_closed));
        searchButton = ((Button) onViewChangedNotifier.findViewById(R.id.order_search));
        rightButton = ((Button) onViewChangedNotifier.findViewById(R.id.order_list_right_bt));
        titleTv = ((TextView) onViewChangedNotifier.findViewById(R.id.order_list_title_tv));
        leftButton = ((Button) onViewChangedNotifier.findViewById(R.id.order_list_left_bt));
        listView = ((XListView) onViewChangedNotifier.findViewById(R.id.order_list_item_lv));
        loadingLayout = ((LinearLayout) onViewChangedNotifier.findViewById(R.id.loading));
        volumnMessageLayout = ((RelativeLayout) onViewChangedNotifier.findViewById(R.id.order_list_volumn_message_rl));
        {
            View view = onViewChangedNotifier.findViewById(R.id.order_list_volumn_closed);
            // If the layout lacks this id, no listener is attached.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderListFragment_.this.onVolumnClosedClick();
                    }

                });
            }
        }
        {
            View view = onViewChangedNotifier.findViewById(R.id.order_search);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderListFragment_.this.onSearchClick();
                    }

                });
            }
        }
        {
            View view = onViewChangedNotifier.findViewById(R.id.order_list_left_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        OrderListFragment_.this.onBackClick();
                    }

                });
            }
        }
        {
            AdapterView view = ((AdapterView) onViewChangedNotifier.findViewById(R.id.order_list_item_lv));
            if (view!= null) {
                view.setOnItemClickListener(new OnItemClickListener() {


                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The raw position, including the header row, is passed through unchanged;
                        // onItemClick subtracts 1 itself.
                        OrderListFragment_.this.onItemClick(i);
                    }

                });
            }
        }
        // Called last because applyOrderType reads titleTv, tipsTv, listView and adapter, all of
        // which are set above.
        applyOrderType();
    }

    public static class FragmentBuilder {

        private Bundle args = new Bundle();

        private FragmentBuilder() {
        }

        public OrderListFragment build() {
            OrderListFragment_ fragment_ = new OrderListFragment_();
            // The args Bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
