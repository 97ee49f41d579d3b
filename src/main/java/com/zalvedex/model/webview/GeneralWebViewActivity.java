/*
 * Shows one web page full screen: it copies the url, name and index strings from the intent's
 * "bundle" extra into new fragment arguments and hands the fragment to Navigator.
 */
package com.zalvedex.model.webview;

import android.os.Bundle;

import com.zalvedex.ac.NoLoginfBaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

public class GeneralWebViewActivity extends NoLoginfBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen);

        GeneralWebViewFragment fragment = GeneralWebViewFragment.newInstance();

        // The intent must carry this extra, since the getString calls below run on it without a
        // null check.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        Bundle args = new Bundle();
        args.putString("url", bundle.getString("url"));
        args.putString("name", bundle.getString("name"));
        args.putString("index", bundle.getString("index"));
        fragment.setArguments(args);

        Navigator.showFragment(GeneralWebViewActivity.this, fragment);
    }

}
