/*
 * Cancel handler for the single-file delete dialog; its body is empty, so cancelling leaves the
 * file untouched.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {
	final SecondTabFragment tab;

	DeleteCancelListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
	}

}
