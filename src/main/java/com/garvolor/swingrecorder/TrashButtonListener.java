package com.garvolor.swingrecorder;

import android.view.View;

/**
 * Asks to delete the ticked recordings; it is set on the select bar's trash button.
 */
class TrashButtonListener implements View.OnClickListener {
	final SecondTabFragment tab;

	TrashButtonListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public void onClick(View v) {
		tab.showSelectDeleteDialog();
	}
}
