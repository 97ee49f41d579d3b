/*
 * Subclass of FindForShakeFragment that binds the views and wires the clicks that the base class's
 * annotations call for. onCreate registers this instance with its own OnViewChangedNotifier.
 * onCreateView keeps the root view, and onViewCreated fires the notifier, which calls
 * onViewChanged. That method looks up each annotated view by id, attaches the three click handlers
 * and only then calls init, so init always sees bound views. Both newInstance in the base class
 * and build here create this subclass.
 */
package com.zalvedex.model.find.shake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindForShakeFragment_
    extends FindForShakeFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only for the length of onCreate, so injectExtras_
        // registers this fragment with its own notifier; the previous one is then restored for
        // other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView sets rootView, lookups return null rather than failing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout named in @EFragment when super returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.find_for_shake_activity, container, false);
        }
        return rootView;
    }

    private void injectExtras_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, and it runs on each view creation, so onViewChanged and therefore init
        // run again whenever the view is recreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FindForShakeFragment_.FindForShakeFragmentBuilder_ builder() {
        return new FindForShakeFragment_.FindForShakeFragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        find_for_shake_look_shop_bt = ((Button) hasViews.findViewById(R.id.find_for_shake_look_shop_bt));
        find_for_shake_right_bt = ((Button) hasViews.findViewById(R.id.find_for_shake_right_bt));
        find_for_shake_left_bt = ((Button) hasViews.findViewById(R.id.find_for_shake_left_bt));
        loading = ((LinearLayout) hasViews.findViewById(R.id.loading));
        find_for_shake_shakeImgDown_rl = ((RelativeLayout) hasViews.findViewById(R.id.find_for_shake_shakeImgDown_rl));
        find_for_shake_shakeImgUp_rl = ((RelativeLayout) hasViews.findViewById(R.id.find_for_shake_shakeImgUp_rl));
        View view_find_for_shake_look_shop_bt = hasViews.findViewById(R.id.find_for_shake_look_shop_bt);
        // The null check lets a layout without this button skip its handler instead of failing.
        if (view_find_for_shake_look_shop_bt!= null) {
            view_find_for_shake_look_shop_bt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FindForShakeFragment_.this.find_for_shake_look_shop_bt();
                }

            }
            );
        }
        View view_find_for_shake_right_bt = hasViews.findViewById(R.id.find_for_shake_right_bt);
        if (view_find_for_shake_right_bt!= null) {
            view_find_for_shake_right_bt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FindForShakeFragment_.this.find_for_shake_right_bt();
                }

            }
            );
        }
        View view_find_for_shake_left_bt = hasViews.findViewById(R.id.find_for_shake_left_bt);
        if (view_find_for_shake_left_bt!= null) {
            view_find_for_shake_left_bt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FindForShakeFragment_.this.find_for_shake_left_bt();
                }

            }
            );
        }
        // Called last so every field and click handler above is in place before init uses them.
        init();
    }

    /**
     * Builds the fragment with an empty arguments Bundle; no extras are set here.
     */
    public static class FindForShakeFragmentBuilder_ {

        private Bundle args;

        private FindForShakeFragmentBuilder_() {
            args = new Bundle();
        }

        public FindForShakeFragment build() {
            FindForShakeFragment_ fragment_ = new FindForShakeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
