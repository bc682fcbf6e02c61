package com.garvolor.swingrecorder;

import android.view.View;

/**
 * Shows the page of the tab button it is set on.
 */
class TabClickListener implements View.OnClickListener {
	final MainActivity owner;
	private final int page;

	TabClickListener(MainActivity owner, int page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		owner.viewPager.setCurrentItem(page);
	}
}
