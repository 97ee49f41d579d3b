/*
 * Subclass of ConvertActivity that fills in its annotated fields and click wiring. onCreate makes
 * its own OnViewChangedNotifier current and registers itself with it, gets dataBean from
 * ConvertBeanFactory, runs the parent onCreate and restores the previous notifier. It then sets
 * the layout, and each setContentView variant passes a ViewFinder over the decor view to that
 * notifier. This reaches onViewChanged, which assigns the view fields, attaches the click
 * listeners and finally calls afterViews. IntentBuilder_ builds and starts intents aimed at this
 * class.
 */
package com.zalvedex.model.user.convert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvedex.ac.R;
import com.zalvedex.library.widget.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConvertActivity_
	extends com.zalvedex.model.user.convert.ConvertActivity
	implements OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to whichever notifier is current, so this notifier must
        // be swapped in before init_ and restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the previous notifier is restored; this call is what
        // triggers onViewChanged.
        setContentView(R.layout.activity_convert);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        dataBean = ConvertBeanFactory.getInstance_(this);
    }

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Wrapping the decor view lets onViewChanged look up views anywhere in the window.
		onViewChangedNotifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier.notifyViewChanged(new com.zalvedex.utils.ViewFinder(getWindow().getDecorView()));
	}

	public static IntentBuilder_ intentFor(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intentFor(Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below ECLAIR, the first back key press calls onBackPressed; the event is
        // still passed to the parent handler in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onViewChanged(HasViews finder) {
		// The right button is looked up by R.id.rightbutton.
		titleText = (TextView) finder.findViewById(R.id.title_name);
		backButton = (TextView) finder.findViewById(R.id.title_back);
		ordersListView = (PullToRefreshListView) finder.findViewById(R.id.lv_order);
		loadingLayout = (LinearLayout) finder.findViewById(R.id.loading);
		rightButton = (Button) finder.findViewById(R.id.rightbutton);
		allButton = (Button) finder.findViewById(R.id.bt_all);
		usedButton = (Button) finder.findViewById(R.id.bt_used);
		notUseButton = (Button) finder.findViewById(R.id.bt_not_use);
		tipsText = (TextView) finder.findViewById(R.id.tips);
		{
			View view = finder.findViewById(R.id.title_back);
			// Each listener is attached only when the layout contains that id; a missing view is
			// skipped.
			if (view!= null) {
				view.setOnClickListener(new BackClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.bt_not_use);
			if (view!= null) {
				view.setOnClickListener(new NotUseClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.bt_used);
			if (view!= null) {
				view.setOnClickListener(new UsedClickListener(this));
			}
		}
		{
			View view = finder.findViewById(R.id.bt_all);
			if (view!= null) {
				view.setOnClickListener(new AllClickListener(this));
			}
		}
		// Runs last, because afterViews dereferences the fields assigned above.
		afterViews();
	}

	/**
	 * Holds a single intent targeting ConvertActivity_ and remembers the fragment, if any, for
	 * result delivery.
	 */
	public static class IntentBuilder_ {

		private final Intent intent;
		private Context context;
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			this.context = context;
			intent = new Intent(context, ConvertActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			this.fragment = fragment;
			// The context is taken from the fragment's host activity.
			context = fragment.getActivity();
			intent = new Intent(context, ConvertActivity_.class);
		}

		public Intent getIntent() {
			return intent;
		}

		public IntentBuilder_ flags(int flags) {
			intent.setFlags(flags);
			return this;
		}

		public void start() {
			context.startActivity(intent);
		}

		/**
		 * A fragment, when given, receives the result. Otherwise an activity context starts for a
		 * result, and any other context falls back to a plain start with no result.
		 */
		public void startForResult(int requestCode) {
			if (fragment!= null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					((Activity) context).startActivityForResult(intent, requestCode);
				} else {
					context.startActivity(intent);
				}
			}
		}

	}

}
