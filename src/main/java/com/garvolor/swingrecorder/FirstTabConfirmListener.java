package com.garvolor.swingrecorder;

import android.content.DialogInterface;
import android.util.Log;

/**
 * On dialog confirm, saves the stopped flag through the file manager under the fragment's context.
 */
class FirstTabConfirmListener implements DialogInterface.OnClickListener {
	final FirstTabFragment recorder;

	FirstTabConfirmListener(FirstTabFragment recorder) {
		this.recorder = recorder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.d("FirstTab", (new StringBuilder()).append("simpleHelpCheck:::")
				.append(recorder.stopped).toString());
		recorder.fileManager.setSimpleHelp(recorder.context, recorder.stopped);
	}
}
