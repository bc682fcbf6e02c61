/*
 * Cancel-button handler for a main-activity dialog; its empty click body leaves the activity and
 * its state unchanged.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class MainCancelClickListener implements DialogInterface.OnClickListener {
	final MainActivity owner;

	MainCancelClickListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
