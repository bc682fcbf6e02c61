/*
 * Reacts to main-pager page changes. It records the new page in owner.modeTracker and, when page 1
 * is selected, refreshes the recordings tab and may show an interstitial. It also highlights the
 * matching tab button. Scroll callbacks only log.
 */
package com.garvolor.swingrecorder;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * 내부 클래스 (리스너)
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity owner;

	MainPageChangeListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int pageIndex) {
		Log.d("MainActivity", "onPageScrollStateChanged" + pageIndex);
	}

	@Override
	public void onPageScrolled(int pageIndex, float offset, int offsetPixel) {
		Log.d("MainActivity", "onPageScrolled" + pageIndex + "::" + offset + "::" + offsetPixel);
	}

	@Override
	public void onPageSelected(int pageIndex) {
		owner.modeTracker.setValue(pageIndex);
		
		Log.d("MainActivity", "onPageSelected" + pageIndex + "::" + owner.currentTab);
		
		// recordingsTab must already be set; MainPagerAdapter stores page 1 there both when
		// getItem creates it and when instantiateItem returns a restored page.
		if (pageIndex == 1) {
			owner.recordingsTab.refresh();
			owner.showInterstitialIfDue();
		}

		// Only one of the three tab buttons gets the selected background; for page 2, button 3 is
		// selected and buttons 1 and 2 are cleared. Any other index leaves the buttons as they
		// were.
		switch (pageIndex) {
			case 0 : {
				owner.tabButton1.setBackgroundResource(R.drawable.tab_selected_holo);
				owner.tabButton2.setBackgroundResource(R.drawable.tab_unselected_holo);
				owner.tabButton3.setBackgroundResource(R.drawable.tab_unselected_holo);
				break;
			}
			case 1 : {
				owner.tabButton2.setBackgroundResource(R.drawable.tab_selected_holo);
				owner.tabButton1.setBackgroundResource(R.drawable.tab_unselected_holo);
				owner.tabButton3.setBackgroundResource(R.drawable.tab_unselected_holo);
				break;
			}
			case 2 : {
				owner.tabButton3.setBackgroundResource(R.drawable.tab_selected_holo);
				owner.tabButton1.setBackgroundResource(R.drawable.tab_unselected_holo);
				owner.tabButton2.setBackgroundResource(R.drawable.tab_unselected_holo);
				break;
			}
		}
	}
}
