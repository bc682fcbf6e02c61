/*
 * Toggles selection of every row in the second tab: flips the fragment's allChecked flag, tells
 * the adapter to select or clear all rows, then redraws.
 */
package com.garvolor.swingrecorder;

import android.util.Log;
import android.view.View;

class AllCheckClickListener implements View.OnClickListener {
	final SecondTabFragment tab;

	AllCheckClickListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public void onClick(View v) {
		Log.d("SecondTab", "allcheck" + tab.allChecked);
		if (tab.allChecked) {
			tab.adapter.selectAll(false);
			tab.allChecked = false;
		} else {
			tab.adapter.selectAll(true);
			tab.allChecked = true;
		}
		tab.adapter.refresh();
	}
}
