/*
 * Subclass that wires up LoginFragment. In onCreate it registers itself as the view-changed
 * listener while its own notifier is current, and loads three strings and the provider bean.
 * onCreateView keeps the root view in contentView_, inflating activity_login if the superclass
 * returns none. onViewCreated then triggers onViewChanged, which binds ten views by id, attaches
 * six click listeners and calls init.
 */
package com.zalvedex.model.user.login;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.bean.ProviderFactory;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment_
    extends LoginFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same swap-register-restore order as the other subclasses, so init_ registers into this
        // instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the root view, so no view lookups succeed
        // before then.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass gives no view, the layout is inflated without attaching to the
        // container, leaving attachment to the fragment manager.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_login, container, false);
        }
        return contentView_;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // onCreate runs after the fragment is attached, so getActivity() returns the host activity
        // here.
        Resources resources_ = getActivity().getResources();
        verifyPasswordHint = resources_.getString(R.string.login_verify_password);
        loginLabel = resources_.getString(R.string.login);
        verifyUsernameHint = resources_.getString(R.string.login_verify_username);
        provider = ProviderFactory.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes this fragment as the HasViews, so onViewChanged looks views up through
        // findViewById above, within contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoginFragment_.LoginFragmentBuilder builder() {
        return new LoginFragment_.LoginFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids differ from field names; for example, qqLoginLayout maps to login_for_qq_ll and
        // usernameInput to et_username.
        qqLoginLayout = ((LinearLayout) hasViews.findViewById(R.id.login_for_qq_ll));
        findPasswordView = ((TextView) hasViews.findViewById(R.id.find_password));
        registerButton = ((Button) hasViews.findViewById(R.id.rightbutton));
        titleText = ((TextView) hasViews.findViewById(R.id.title_name));
        loginButton = ((Button) hasViews.findViewById(R.id.bt_login));
        titleBack = ((TextView) hasViews.findViewById(R.id.title_back));
        saveCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb_save));
        weiboLoginLayout = ((LinearLayout) hasViews.findViewById(R.id.login_for_weibo_ll));
        passwordInput = ((EditText) hasViews.findViewById(R.id.et_password));
        usernameInput = ((EditText) hasViews.findViewById(R.id.et_username));
        View view = hasViews.findViewById(R.id.login_for_weibo_ll);
        // Each listener is attached only if its view exists in the layout; a missing view simply
        // gets no handler.
        if ((view) != (null)) {
            view.setOnClickListener(new WeiboLoginListener(this));
        }
        view = hasViews.findViewById(R.id.find_password);
        if ((view) != (null)) {
            view.setOnClickListener(new FindPasswordListener(this));
        }
        view = hasViews.findViewById(R.id.bt_login);
        if ((view) != (null)) {
            view.setOnClickListener(new LoginButtonListener(this));
        }
        view = hasViews.findViewById(R.id.rightbutton);
        if ((view) != (null)) {
            view.setOnClickListener(new RegisterListener(this));
        }
        view = hasViews.findViewById(R.id.title_back);
        if ((view) != (null)) {
            view.setOnClickListener(new BackListener(this));
        }
        view = hasViews.findViewById(R.id.login_for_qq_ll);
        if ((view) != (null)) {
            view.setOnClickListener(new QqLoginListener(this));
        }
        // init runs after every field is bound, so restoreUsername can write to titleText and
        // usernameInput.
        init();
    }

    /**
     * Obtained only through builder(); build returns a LoginFragment_ whose arguments are an empty
     * Bundle.
     */
    public static class LoginFragmentBuilder {

        private Bundle args = new Bundle();

        private LoginFragmentBuilder() {
        }

        public LoginFragment build() {
            LoginFragment_ fragment_ = new LoginFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
