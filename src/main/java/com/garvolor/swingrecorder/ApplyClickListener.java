/*
 * Dialog button handler that saves the settings fragment's current channelIndex through its
 * settings object, using the fragment's shared application context.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

/**
 * 내부 클래스
 * Apply 버튼
 */
class ApplyClickListener implements DialogInterface.OnClickListener {
	final SettingsFragment owner;

	ApplyClickListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.settings.setChannelPosition(SettingsFragment.appContext, owner.channelIndex);
	}
}
