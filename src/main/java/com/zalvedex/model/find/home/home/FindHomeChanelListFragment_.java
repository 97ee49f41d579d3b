/*
 * Binds this fragment's views and routes activity results to the handlers of
 * FindHomeChanelListFragment. onCreate registers the fragment as a listener on its own notifier.
 * onViewCreated then fires that notifier, so onViewChanged binds titleView and contentView and
 * calls initViews. Results are dispatched by request code in onActivityResult.
 */
package com.zalvedex.model.find.home.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvedex.ac.R;

public final class FindHomeChanelListFragment_
    extends FindHomeChanelListFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View rootView;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewFinder = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while the listener is registered and the
        // superclass onCreate runs. The previous notifier is then put back, so the registration
        // lands on this fragment's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewFinder = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewFinder);
        injectAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewFinder);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the root view, so earlier lookups find
        // nothing.
        return ((rootView == null)?null:rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used when the superclass supplies no view. The layout is inflated without being
            // attached to the container.
            rootView = inflater.inflate(R.layout.find_list_layout, container, false);
        }
        return rootView;
    }

    private void injectAnnotations(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewFinder.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public static FindHomeChanelListFragmentBuilder builder() {
        return new FindHomeChanelListFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.tv_title));
        contentView = ((FindContentWithTakePickView) hasViews.findViewById(R.id.findContentVWithTakePickView));
        // initViews runs only after both views are bound, because it uses contentView straight
        // away.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes match the constants: 18 is camera, 19 is album pick and 1000 is push. For
        // example, requestCode 19 with RESULT_OK goes to onPickImageResult, and other codes do
        // nothing after the superclass call.
        switch (requestCode) {
            case 18:
                onCameraResult(resultCode, data);
                break;
            case 19:
                onPickImageResult(resultCode, data);
                break;
            case 1000:
                onPushResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class FindHomeChanelListFragmentBuilder {

        private Bundle args_ = new Bundle();

        private FindHomeChanelListFragmentBuilder() {
        }

        /**
         * The arguments bundle is empty, so onCreate reads null for typeId and typeName unless
         * other arguments are set before it runs.
         */
        public FindHomeChanelListFragment build() {
            FindHomeChanelListFragment_ fragment_ = new FindHomeChanelListFragment_();
            fragment_.setArguments(args_);
            return fragment_;
        }

    }

}
