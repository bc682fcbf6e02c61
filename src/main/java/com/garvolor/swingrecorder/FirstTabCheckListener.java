package com.garvolor.swingrecorder;

import android.util.Log;
import android.widget.CompoundButton;

/**
 * Stores the checkbox state in the fragment's stopped flag for the confirm dialog to save.
 */
class FirstTabCheckListener implements CompoundButton.OnCheckedChangeListener {
	final FirstTabFragment recorder;

	FirstTabCheckListener(FirstTabFragment recorder) {
		this.recorder = recorder;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.d("FirstTab", "isChecked:::" + isChecked);
		recorder.stopped = isChecked;
	}
}
