/*
 * Negative-button handler with an empty body, so the dialog just closes and nothing else happens.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
	final SecondTabFragment tab;

	CancelDialogListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	public void onClick(DialogInterface dialoginterface, int btn) {
	}
}
