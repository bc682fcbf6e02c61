package com.garvolor.swingrecorder;

import android.content.DialogInterface;
import android.util.Log;

/**
 * On dialog confirm, saves the hideSimpleHelp flag through the file manager under the fragment's
 * context.
 */
class FirstTabConfirmListener implements DialogInterface.OnClickListener {
	final FirstTabFragment fragment;

	FirstTabConfirmListener(FirstTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.d("FirstTab", "simpleHelpCheck:::" + fragment.hideSimpleHelp);
		fragment.fileManager.setSimpleHelp(fragment.context, fragment.hideSimpleHelp);
	}
}
