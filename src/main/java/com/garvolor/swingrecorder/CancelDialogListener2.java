package com.garvolor.swingrecorder;

import android.content.DialogInterface;

/**
 * Cancel needs no action; the dialog closes itself.
 */
class CancelDialogListener2 implements android.content.DialogInterface.OnClickListener {
	final SecondTabFragment tab;

	CancelDialogListener2(SecondTabFragment fragment) {
		tab = fragment;
	}

	public void onClick(DialogInterface dialoginterface, int btn) {
	}
}
