package com.garvolor.swingrecorder;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Stores the checkbox state in the fragment's hideSimpleHelp flag for the confirm dialog to save.
 */
class FirstTabCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FirstTabFragment fragment;

	FirstTabCheckListener(FirstTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.d("FirstTab", "isChecked:::" + isChecked);
		fragment.hideSimpleHelp = isChecked;
	}
}
