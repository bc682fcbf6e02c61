/*
 * Keeps the shake service in step with the checkbox: checking it starts the service and unchecking
 * stops it. The new flag is then saved, and the stored shake strength is kept.
 */
package com.garvolor.swingrecorder;

import android.content.Intent;
import android.util.Log;
import android.widget.CompoundButton;

class RecorderSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final FirstTabFragment fragment;

	RecorderSwitchListener(FirstTabFragment firstTabFragment) {
		this.fragment = firstTabFragment;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		Log.d("FirstTab", "isChecked:::::::" + isChecked);

		Intent service = new Intent(fragment.context, RecorderServiceActivity.class);

		if (isChecked) {
			fragment.context.startService(service);
		} else {
			fragment.context.stopService(service);
		}

		fragment.fileManager.setShakeCheck(fragment.context, isChecked);

	}
}
