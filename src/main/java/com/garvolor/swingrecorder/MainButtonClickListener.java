/*
 * Forwards each tap on the main button to the fragment's toggleRecording, which starts or stops
 * recording depending on the current state.
 */
package com.garvolor.swingrecorder;

import android.annotation.SuppressLint;
import android.view.View;

class MainButtonClickListener implements View.OnClickListener {

	@SuppressLint("InlinedApi") @Override
	public void onClick(View v) {
		fragment.toggleRecording();
		
	}

	final FirstTabFragment fragment;

	MainButtonClickListener(FirstTabFragment firstTabFragment) {
		this.fragment = firstTabFragment;

	}

}
