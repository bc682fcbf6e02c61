/*
 * Dialog button handler that finishes the main activity when pressed, ignoring the dialog and
 * which-button arguments.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

/**
 * 내부 클래스
 * 종료 버튼
 */
class ExitClickListener implements DialogInterface.OnClickListener {
	final MainActivity owner;

	ExitClickListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.finish();
	}
}
