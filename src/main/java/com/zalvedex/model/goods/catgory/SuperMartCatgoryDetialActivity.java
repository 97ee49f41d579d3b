/*
 * A screen that fills its single layout with a GoodsListFragment for the category passed in the
 * intent.
 */
package com.zalvedex.model.goods.catgory;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.model.goods.list.GoodsListFragment;
import com.zalvedex.utils.Navigator;
import com.zalvedex.utils.UserSession;

/**
 * The goods of one supermarket category: extras "id" (the category) and "name" (the title).
 */
public class SuperMartCatgoryDetialActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_fragment);
		// The intent must carry extras, and UserSession.community must be set, because its id goes
		// to the fragment together with UserSession.quanId.
		Bundle extras = getIntent().getExtras();
		Navigator.showFragment(this, GoodsListFragment.newInstance(extras.getString("id"), null,
				UserSession.quanId, UserSession.community.getId(), extras.getString("name")));
	}
}
