package com.garvolor.swingrecorder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * 내부 클래스 (페이지 어댑터)
 */
class MainPagerAdapter extends FragmentPagerAdapter {
	final MainActivity owner;

	public MainPagerAdapter(MainActivity owner, FragmentManager fm) {
		super(fm);
		this.owner = owner;
	}

	@Override
	public Fragment getItem(int position) {

		// Stays null for any position other than 0, 1 or 2.
		Fragment result = null;
		Context appContext = owner.getApplicationContext();

		switch (position) {
			case 0 : {
				result = new FirstTabFragment(appContext);
				break;
			}
			case 1 : {
				// Page 1 is also kept in owner.recordingsTab so the page-change listener can refresh
				// it.
				owner.recordingsTab = new SecondTabFragment(appContext);
				result = owner.recordingsTab;
				break;
			}
			case 2 : {
				result = new SettingsFragment(appContext);
				break;
			}
		}

		return result;
	}

	/**
	 * A page the system restored is not made by getItem, so page 1 is kept in owner.recordingsTab
	 * here too.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		if (position == 1) {
			owner.recordingsTab = (SecondTabFragment) item;
		}
		return item;
	}

	@Override
	public int getCount() {
		// The page count; values above 3 would reach positions that return null.
		return owner.pageCount;
	}
}
