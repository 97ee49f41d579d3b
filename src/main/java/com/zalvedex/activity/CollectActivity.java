/*
 * Shows a FavoritePanel listing either goods or shops, chosen by the intent's select extra, with a
 * back button that finishes the activity.
 */
package com.zalvedex.activity;

import com.zalvedex.ac.BaseActivity;
import android.os.Bundle;
import android.widget.Button;

import com.zalvedex.home.FavoritePanel;

public class CollectActivity extends BaseActivity {
	private FavoritePanel collectView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		collectView = new FavoritePanel(this);
		super.setContentView(collectView.layout);
		// The select extra must be present: only the exact value "goods" loads goods, and any
		// other value loads shops.
		if (this.getIntent().getStringExtra("select").equals("goods")) {
			collectView.loadGoods();
		} else {
			collectView.loadShops();
		}
		Button backButton = (Button) this.collectView.layout
				.findViewById(R.id.left_button);
		backButton.setOnClickListener(new FinishOnClickListener(this));
	}

}
