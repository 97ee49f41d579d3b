package com.zalvedex.model.webview;

import android.os.Bundle;

import com.zalvedex.ac.NoLoginfBaseFragmentActivity;
import com.zalvedex.ac.R;
import com.zalvedex.utils.Navigator;

/**
 * Hosts a GeneralWebViewFragment and passes it the page url, title and button mode from the
 * launching intent.
 */
public class GeneralWebViewActivity extends NoLoginfBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen);

        GeneralWebViewFragment fragment = GeneralWebViewFragment.newInstance();

        // The intent must carry a "bundle" extra; without it bundle is null and the reads below
        // throw.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        // Only url, name and index are passed on; a key missing from the extra arrives as null.
        Bundle u_bundle = new Bundle();
        u_bundle.putString("url", bundle.getString("url"));
        u_bundle.putString("name", bundle.getString("name"));
        u_bundle.putString("index", bundle.getString("index"));
        fragment.setArguments(u_bundle);

        Navigator.showFragment(GeneralWebViewActivity.this, fragment);
    }

}
