/*
 * Subclass that wires up UserLoginAndRegisterSwitchFragment. It registers itself for view changes
 * during onCreate, keeps the root view (inflating the switch layout if needed), and on
 * onViewCreated binds the two buttons and attaches their click listeners. It also sends activity
 * results with request code 10000 to onLoginResult. Unlike the other subclasses, onViewChanged
 * calls no init method.
 */
package com.zalvedex.model.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalvedex.ac.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserLoginAndRegisterSwitchFragment_
    extends UserLoginAndRegisterSwitchFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerHooks must run while this instance's notifier is current, so it sits between the
        // swap and the restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerHooks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.userloginandregister_switch_layout, container, false);
        }
        return contentView_;
    }

    private void registerHooks(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static UserLoginAndRegisterSwitchFragment_.SwitchFragmentBuilder builder() {
        return new UserLoginAndRegisterSwitchFragment_.SwitchFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields map to user_login_bt and user_register_bt, not to ids matching their names.
        loginButton = ((Button) hasViews.findViewById(R.id.user_login_bt));
        registerButton = ((Button) hasViews.findViewById(R.id.user_register_bt));
        View view = hasViews.findViewById(R.id.user_login_bt);
        // A listener is attached only if its button exists in the layout.
        if ((view) != (null)) {
            view.setOnClickListener(new SwitchLoginListener(this));
        }
        view = hasViews.findViewById(R.id.user_register_bt);
        if ((view) != (null)) {
            view.setOnClickListener(new SwitchRegisterListener(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. Only request code 10000 is routed to onLoginResult, and any other code
        // is left to super alone.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000 :
                onLoginResult(resultCode, data);
                break;
        }
    }

    /**
     * Obtained only through builder(); build returns the subclass with an empty argument Bundle.
     */
    public static class SwitchFragmentBuilder {

        private Bundle args = new Bundle();

        private SwitchFragmentBuilder() {
        }

        public UserLoginAndRegisterSwitchFragment build() {
            UserLoginAndRegisterSwitchFragment_ fragment_ = new UserLoginAndRegisterSwitchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
