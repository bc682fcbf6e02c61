/*
 * Cancel handler for the screen-off prevention dialog; its empty click body leaves the stored
 * setting and the window flags unchanged.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

/**
 * 내부 클래스
 */
class ScreenOffPreventionCancelListener implements DialogInterface.OnClickListener {
	final SettingsFragment owner;

	ScreenOffPreventionCancelListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 다이얼로그 사라짐
	}
}
