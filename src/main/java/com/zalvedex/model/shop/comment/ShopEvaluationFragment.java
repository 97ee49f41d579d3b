/*
 * Shows a form for rating a shop and writing a comment, and checks it before sending. onCreateView
 * reads the shop name and store id from the fragment arguments and binds the views. onClick
 * requires the trimmed text to have at least 10 characters and a user to be logged in, then runs
 * an ApiRequest whose result goes to ApiRequestListener. The back button finishes the host
 * activity.
 */
package com.zalvedex.model.shop.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvedex.ac.BaseFragment;
import com.zalvedex.ac.R;
import com.zalvedex.utils.ApiRequest;
import com.zalvedex.utils.UserSession;

public class ShopEvaluationFragment extends BaseFragment implements
		View.OnClickListener {
	EditText contentInput;
	RatingBar speedRatingBar;
	private Button backButton, submitButton;
	private TextView titleView;
	String shopName;
	int storeId;
	private View rootView;

	public static ShopEvaluationFragment newInstance() {
		return new ShopEvaluationFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shopName = getArguments().getString("shopname");
		// getInt yields 0 when storeId is absent, and getArguments must not be null, so the host
		// has to pass extras.
		storeId = getArguments().getInt("storeId");

		// The layout is inflated without a parent, so its layout params are set by hand to fill
		// the container.
		rootView = inflater.inflate(R.layout.activity_shop_evaluation, null);
		final FrameLayout.LayoutParams contentParameters = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(contentParameters);
		backButton = (Button) rootView.findViewById(R.id.bt_left);
		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		titleView.setText("店铺评价");
		contentInput = (EditText) rootView.findViewById(R.id.et_content);
		speedRatingBar = (RatingBar) rootView
				.findViewById(R.id.rb_dispatching_speed);
		submitButton = (Button) rootView.findViewById(R.id.bt_submit);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		return rootView;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			// The check counts trimmed characters: "  abc  " trims to length 3 and is rejected,
			// while ten Chinese characters pass.
			if (this.contentInput.getText().toString().trim().length() < 10) {
				Toast.makeText(getActivity(), "亲，最少要输入10个字", Toast.LENGTH_SHORT)
						.show();
				break;
			}

			if (UserSession.user == null) {
				Toast.makeText(getActivity(), "亲，你还没有登陆!", Toast.LENGTH_SHORT)
						.show();
				break;
			}

			ApiRequest request = new ApiRequest(
					new ApiRequestListener(this));
			request.execute();
			break;

		case R.id.bt_left:
			getActivity().finish();
			break;

		default:
			break;
		}
	}
}
