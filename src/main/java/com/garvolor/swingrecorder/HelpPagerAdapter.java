/*
 * State-saving pager adapter that serves help pages from a fragment list supplied by its caller;
 * the page count is the list size.
 */
package com.garvolor.swingrecorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 내부 클래스 - 어댑터
 */
class HelpPagerAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragments;
	final RecordHelp owner;

	public HelpPagerAdapter(RecordHelp owner, FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.owner = owner;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the list's own instance for the position, so the position must lie between 0 and
		// size minus one.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
