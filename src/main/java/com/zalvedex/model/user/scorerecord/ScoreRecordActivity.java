/*
 * Hosts the score history screen: sets the fullscreen layout and hands a new ScoreRecordFragment
 * to Navigator for display.
 */
package com.zalvedex.model.user.scorerecord;

import android.os.Bundle;

import com.zalvedex.ac.BaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class ScoreRecordActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen);
        Navigator.showFragment(this, ScoreRecordFragment.newInstance());
    }
}
