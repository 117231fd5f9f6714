/*
 * Builds the main screen. onCreate attaches a PagerAdapter to the pager, turns on tab navigation
 * with two tabs, and listens for page changes. onCreateOptionsMenu later hands the search view's
 * query events to that same adapter, so the adapter must exist before the menu is built. A tab tap
 * moves the pager. A swipe selects the matching tab and tells the adapter which page now takes the
 * search.
 */
package com.jalneNix;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.Tab;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;

import com.jalneNix.swipe.PagerAdapter;

/**
 * Main screen: the tabs Anime and Manga over a ViewPager, kept in step both ways, and a search
 * box in the action bar that filters the shown tab.
 */
public class MainActivity extends AppCompatActivity implements ActionBar.TabListener {

	private ViewPager viewPager;

	private PagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		viewPager = (ViewPager) findViewById(R.id.pager);
		// The adapter is kept in a field because onCreateOptionsMenu, which runs after onCreate,
		// passes it to the search view as its query listener.
		mAdapter = new PagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);

		final ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Tabs are added in page order, so a tab's position equals its page index; onTabSelected
		// and onPageSelected both rely on this.
		actionBar.addTab(actionBar.newTab().setText(R.string.anime).setTabListener(this));
		actionBar.addTab(actionBar.newTab().setText(R.string.manga).setTabListener(this));

		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The search goes to the tab that is shown.
				mAdapter.setOpc(position);
				actionBar.setSelectedNavigationItem(position);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		SearchView searchView = (SearchView) menu.findItem(R.id.buscar).getActionView();
		// The activity never reads the query itself: each text change goes to the adapter, which
		// filters the page last set through setOpc.
		searchView.setOnQueryTextListener(mAdapter);
		return true;
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		// The tab position is used directly as the pager index.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
	}
}
