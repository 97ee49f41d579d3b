/*
 * Placeholder screen that sets a fixed title and a coming-soon notice once its views are bound,
 * with one button that closes the whole host activity.
 */
package com.zalvedex.model.find.home.gotoeating;

import android.widget.Button;
import android.widget.TextView;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.find_home_goto_eat_activity)
public class FindHomeGoToEatFragment extends BaseFragment {

	@ViewById
	Button eatButton;

	@ViewById
	TextView titleText;

	@ViewById
	TextView bottomText;

	public static FindHomeGoToEatFragment create() {
		// Returns the subclass, which inflates the layout and binds the three view fields before
		// setupTexts runs.
		return new FindHomeGoToEatFragment_();
	}

	@AfterViews
	void setupTexts() {
		titleText.setText("请吃饭");
		bottomText.setText("请吃饭即将推出，敬请期待。。。");
	}

	@Click
	void finishActivity() {
		// Closes the activity, not just this fragment, so the user goes back to whatever screen
		// opened it.
		getActivity().finish();
	}

}
