package com.garvolor.swingrecorder;

import android.view.View;

/**
 * Leaves select mode; it is set on the select bar's cancel button.
 */
class SelectCancelListener implements View.OnClickListener {
	final SecondTabFragment tab;

	SelectCancelListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public void onClick(View v) {
		tab.hideSelectMode();
	}
}
