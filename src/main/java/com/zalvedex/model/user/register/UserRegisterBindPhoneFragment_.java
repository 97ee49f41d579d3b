/*
 * Subclass that carries out the view binding and click wiring declared on
 * UserRegisterBindPhoneFragment. onCreate installs its own notifier while registering itself as
 * the listener. onCreateView inflates the bind-phone layout when the parent returns no view.
 * onViewCreated fires onViewChanged, which looks up each view by id, attaches the click handlers,
 * and then calls readArguments. onActivityResult forwards request code 0 to onContactPicked, and
 * FragmentBuilder_ builds instances with an empty argument bundle.
 */
package com.zalvedex.model.user.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserRegisterBindPhoneFragment_
        extends UserRegisterBindPhoneFragment
        implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ attaches to it, then
        // restores the previous notifier afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the inflated root, so before onCreateView every id yields null.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates without attaching to container; the fragment system adds the returned view
            // itself.
            rootView = inflater.inflate(R.layout.user_bind_phone_layout, container, false);
        }
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserRegisterBindPhoneFragment_.FragmentBuilder_ builder() {
        return new UserRegisterBindPhoneFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns each bound field from the layout; a field stays null if its id is absent from
        // the inflated view.
        sendCodeButton = ((Button) hasViews.findViewById(R.id.register_checking_num_bt));
        codeEdit = ((EditText) hasViews.findViewById(R.id.register_checking_code_edit_et));
        contactPhoneEdit = ((EditText) hasViews.findViewById(R.id.user_cantact_phone_et));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.register_checking_phone_edit_et));
        tipsView = ((TextView) hasViews.findViewById(R.id.tips));
        okButton = ((Button) hasViews.findViewById(R.id.register_checking_but_ok_bt));
        // Handlers are attached only to views that are found, so an id missing from the layout
        // leaves that action without a click handler.
        View view0 = hasViews.findViewById(R.id.user_cantact_bt);
        if (view0!= null) {
            view0 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserRegisterBindPhoneFragment_.this.pickContact();
                }

            });
        }
        // This is the same button that SendCodeTimer disables and relabels during the countdown.
        View view1 = hasViews.findViewById(R.id.register_checking_num_bt);
        if (view1!= null) {
            view1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserRegisterBindPhoneFragment_.this.sendVerificationCode();
                }

            });
        }
        View view2 = hasViews.findViewById(R.id.title_back);
        if (view2!= null) {
            view2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserRegisterBindPhoneFragment_.this.goBack();
                }

            });
        }
        View view3 = hasViews.findViewById(R.id.register_checking_but_ok_bt);
        if (view3!= null) {
            view3 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserRegisterBindPhoneFragment_.this.bindPhone();
                }

            });
        }
        // Called last, after the views are bound, so arguments are read again whenever the view is
        // recreated.
        readArguments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the one used by pickContact, is handled; other codes are ignored.
        switch (requestCode) {
            case  0 :
                onContactPicked(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Builds with an empty bundle, so readArguments gets null for all four account values;
     * newInstance is the path that fills them.
     */
    public static class FragmentBuilder_ {

        private Bundle args = new Bundle();

        private FragmentBuilder_() {
        }

        public UserRegisterBindPhoneFragment build() {
            UserRegisterBindPhoneFragment_ fragment_ = new UserRegisterBindPhoneFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
