/*
 * Ties the tab bar to the pager through the TABS array, whose index is both the page position and
 * the slot of the button id. Checking a button, by touch or through showTab from the launch or a
 * later intent, moves the pager without animation. The adapter builds each page's fragment from
 * the same array. Back pops fragments pushed over the tabs before the screen itself closes.
 */
package com.zalvedex.ac;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.zalvedex.model.cart.NewCartFragment;
import com.zalvedex.model.home.ActivityViewFragment;
import com.zalvedex.model.home.ChanelViewController;
import com.zalvedex.model.home.NewPersonViewController;
import com.zalvedex.model.home.ScoreShopViewController;
import com.zalvedex.model.home.SearchViewController;

/**
 * The main screen: the tab fragments in R.id.pager, chosen by the tab bar's R.id.action_* buttons. Fragments
 * pushed over the tabs go into R.id.activity_main_content.
 */
public class HomeActivity extends NoLoginfBaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
	/** The R.id.action_* id of the tab to show. */
	public static final String EXTRA_TAB = "tab";
	public static final String EXTRA_PARAM = "param";

	/**
	 * Order matters: pager position i shows the tab whose id is TABS[i], so reordering this array
	 * reorders the pages and the adapter's choices together.
	 */
	private static final int[] TABS = { R.id.action_home, R.id.action_promotion, R.id.action_score,
			R.id.action_category, R.id.action_cart, R.id.action_user };

	private ViewPager pager;
	private RadioGroup tabBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TabAdapter());
		tabBar = (RadioGroup) findViewById(R.id.home_tab_bar);
		tabBar.setOnCheckedChangeListener(this);
		// A missing extra falls back to the home tab; for an id not in TABS, onCheckedChanged
		// finds no match and the pager stays on its page.
		showTab(getIntent().getIntExtra(EXTRA_TAB, R.id.action_home));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Runs when the screen is brought back with a new intent, as MainFragment does with
		// clear-top and single-top; that intent carries no tab, so it lands on the home tab.
		showTab(intent.getIntExtra(EXTRA_TAB, R.id.action_home));
	}

	/** Checks the tab's button, which shows its page. */
	public void showTab(int tabId) {
		tabBar.check(tabId);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A linear search over the ids, where the matching index is the page position; false jumps
		// straight to the page without scrolling through the ones between.
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == checkedId) {
				pager.setCurrentItem(i, false);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Each press pops one pushed fragment, and only an empty back stack lets the screen close.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
	}

	private final class TabAdapter extends FragmentPagerAdapter {

		TabAdapter() {
			super(getSupportFragmentManager());
		}

		@Override
		public Fragment getItem(int position) {
			// The default branch covers R.id.action_home, the first entry.
			switch (TABS[position]) {
			case R.id.action_promotion:
				return ActivityViewFragment.newInstance();
			case R.id.action_score:
				return ScoreShopViewController.newInstance();
			case R.id.action_category:
				return SearchViewController.newInstance();
			case R.id.action_cart:
				NewCartFragment cart = NewCartFragment.newInstance();
				// Going back from the cart, as its empty state offers, shows the home tab.
				cart.setBackListener(new NewCartFragment.OnBackListener() {
					@Override
					public void onBack() {
						showTab(R.id.action_home);
					}
				});
				return cart;
			case R.id.action_user:
				return NewPersonViewController.newInstance();
			default:
				return ChanelViewController.newInstance();
			}
		}

		@Override
		public int getCount() {
			return TABS.length;
		}
	}
}
