/*
 * Extends NewRegisterFragment to do what its annotations ask for: it binds the view fields, wires
 * clicks to the handler methods and routes activity results. In onCreate it registers itself with
 * a private OnViewChangedNotifier. After the view is created, onViewCreated fires that notifier,
 * which calls onViewChanged to fill the fields, attach listeners and then run underlineAgreement.
 * findViewById works only after onCreateView has stored the root view, and FragmentBuilder gives a
 * second way to obtain an instance with an arguments Bundle.
 */
package com.zalvedex.model.user.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewRegisterFragment_
    extends NewRegisterFragment
    implements HasViews, OnViewChangedListener {

    /**
     * Root of this fragment's layout, kept so findViewById can search it; null before
     * onCreateView.
     */
    private View rootView;
    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in initFromBundle lands on
        // viewTracker, then restores the previous notifier so other components are unaffected.
        OnViewChangedNotifier previousViewTracker = OnViewChangedNotifier.replaceNotifier(viewTracker);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewTracker);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null)? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater aLayoutInflater, ViewGroup aViewGroup, Bundle aBundle) {
        // Falls back to inflating the layout itself when the base class supplies no view;
        // attachToRoot is false because the fragment manager adds the view to the container.
        rootView = super.onCreateView(aLayoutInflater, aViewGroup, aBundle);
        if (rootView == null) {
            rootView = aLayoutInflater.inflate(R.layout.user_new_register_layout, aViewGroup, false);
        }
        return rootView;
    }

    private void initFromBundle(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View aView, Bundle savedInstanceState) {
        super.onViewCreated(aView, savedInstanceState);
        // Must follow super.onViewCreated; it triggers onViewChanged with this fragment as the
        // view source, so lookups search rootView.
        viewTracker.notifyViewChanged((HasViews) this);
    }

    public static NewRegisterFragment_.FragmentBuilder builder() {
        return new NewRegisterFragment_.FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is missing from the layout, and that field then stays
        // null.
        agreeCheckBox = ((CheckBox) hasViews.findViewById(R.id.is_argee_cb));
        contactPhoneEdit = ((EditText) hasViews.findViewById(R.id.user_cantact_phone_et));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.et_password));
        contactButton = ((Button) hasViews.findViewById(R.id.user_cantact_bt));
        phoneEdit = ((EditText) hasViews.findViewById(R.id.et_phone));
        usernameEdit = ((EditText) hasViews.findViewById(R.id.et_username));
        okButton = ((Button) hasViews.findViewById(R.id.bt_ok));
        codeEdit = ((EditText) hasViews.findViewById(R.id.user_register_code_et));
        tipsText = ((TextView) hasViews.findViewById(R.id.tips));
        agreementText = ((TextView) hasViews.findViewById(R.id.register_agreement_tv));
        gainCodeButton = ((Button) hasViews.findViewById(R.id.user_gain_code_bt));
        {
            // Each listener is attached only if its view exists, so a layout without one of these
            // ids drops that click.
            View view = hasViews.findViewById(R.id.bt_ok);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        register();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.user_cantact_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickContact();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.register_agreement_tv);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAgreement();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.user_gain_code_bt);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestVerifyCode();
                    }
                });
            }
        }
        {
            // The back control is looked up by id title_back even though no field holds it.
            View view = hasViews.findViewById(R.id.title_back);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goBack();
                    }
                });
            }
        }
        // Runs last, after agreementText has been assigned above.
        underlineAgreement();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled, matching the code pickContact passes; the result code
        // and data go through unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                onContactPicked(resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Builds an instance with an empty arguments Bundle, since nothing in this builder adds to it.
     */
    public static class FragmentBuilder {

        private Bundle args_ = new Bundle();

        private FragmentBuilder() {}

        public NewRegisterFragment build() {
            NewRegisterFragment_ fragment_ = new NewRegisterFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }
    }
}
