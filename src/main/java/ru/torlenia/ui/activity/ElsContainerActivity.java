/*
 * Hosts two legal-support pages in a pager with swiping turned off, so the bottom navigation is
 * the only way to switch between them. Choosing a tab sets the toolbar title and the pager page
 * together. The promo code from the launching intent is handed to the pager adapter when it is
 * created.
 */
package ru.torlenia.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.core.AnalyticsHelper;
import app.core.AnalyticsHelper.FromType;

import ui.pager.PartnershipPagerAdapter;

import ru.torlenia.R;
import ru.torlenia.activities.base.BaseActivity;
import ru.torlenia.models.ToolbarSettings;
import ru.torlenia.views.CustomViewPager;

public class ElsContainerActivity extends BaseActivity {
	
	private CustomViewPager viewPager;
	private BottomNavigationView bottomNavigation;
	
	private String getPromoCode() {
		return getIntent().getStringExtra("KEY_PROMO_CODE");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState == null) {
			// The open event is sent only on a fresh start; FromType.MAIN_MENU is passed to
			// getStartFromIntent along with the intent.
			sendOpenEvent(getStartFromIntent(FromType.MAIN_MENU));
		}
		setupViews();
	}
	
	private void setupViews() {
		setContentView(R.layout.activity_els_container);
		
		ToolbarSettings.newBuilder()
				.setNavigationIconId(R.drawable.ic_arrow_back_dark)
				.setTitleColorId(R.color.on_surface_1)
				.setTitle(getString(R.string.title_legal_support))
				.setup(this);
		
		viewPager = findViewById(R.id.vp_els);
		// Without this, a swipe could change the page without updating the toolbar title or the
		// selected tab.
		viewPager.setPagingEnabled(false);
		viewPager.setAdapter(new PartnershipPagerAdapter(getSupportFragmentManager(), getPromoCode()));
		
		bottomNavigation = findViewById(R.id.bottom_navigation_view);
		bottomNavigation.setOnNavigationItemSelectedListener(this::onNavItemSelected);
	}
	
	private void sendOpenEvent(FromType source) {
		AnalyticsHelper.getInstance().logOpenFrom("els_main_open", source);
	}
	
	/**
	 * Returns true for every item, so the navigation view marks any tapped item as selected, even
	 * one with no case below. The page indices must match the page order of
	 * PartnershipPagerAdapter.
	 */
	private boolean onNavItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_get_card -> {
				getToolbar().setTitle(R.string.title_legal_support);
				viewPager.setCurrentItem(0);
			}
			case R.id.action_thesaurus -> {
				getToolbar().setTitle(R.string.screen_els_thesaurus_categories_title);
				viewPager.setCurrentItem(1);
			}
		}
		return true;
	}
	
}
