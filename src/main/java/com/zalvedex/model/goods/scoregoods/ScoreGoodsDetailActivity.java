/*
 * Shows a points-goods detail: takes the goods id from the launching intent and passes it as
 * arguments to a new ScoreShopDetailFragment, which is shown in the shared bottom-bar layout.
 */
package com.zalvedex.model.goods.scoregoods;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class ScoreGoodsDetailActivity extends BaseFragmentActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_fragment_with_bottom);
        int goodsId = getIntent().getIntExtra("goodsId", 0);
        Bundle bundle = new Bundle();
        // The intent key "goodsId" (0 if absent) is stored as "goodId", the key the fragment
        // reads.
        bundle.putInt("goodId", goodsId);
        ScoreShopDetailFragment fragment = ScoreShopDetailFragment.newInstance();
        fragment.setArguments(bundle);
        Navigator.showFragment(this, fragment);
    }
}
