package com.garvolor.swingrecorder;

import android.view.View;

/**
 * Asks to delete the ticked recordings; it is set on the select bar's trash button.
 */
class RefreshListListener implements View.OnClickListener {
	final SecondTabFragment tab;

	RefreshListListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public void onClick(View v) {
		tab.showSelectDeleteDialog();
	}
}
