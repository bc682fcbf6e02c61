/*
 * Dialog button handler with an empty click body; it holds the settings fragment but takes no
 * action of its own.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

//다이얼로그 리스너 내부 클래스
class LibraryCloseListener implements DialogInterface.OnClickListener {
	final SettingsFragment owner;

	LibraryCloseListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 다이얼로그 사라짐
	}
}
