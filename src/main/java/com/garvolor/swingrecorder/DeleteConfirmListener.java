/*
 * Confirm handler for the single-file delete dialog: deletes one file, then reloads the second
 * tab's list.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	final SecondTabFragment tab;

	DeleteConfirmListener(SecondTabFragment fragment, String folderPath, String fileName) {
		tab = fragment;
		this.folderPath = folderPath;
		this.fileName = fileName;
	}

	private final String folderPath;

	private final String fileName;

	public void onClick(DialogInterface dialoginterface, int btn) {
		// The two parts are joined with no separator, so folderPath must already end with one; a
		// failed delete is not reported.
		File file = new File(folderPath + fileName);
		file.delete();
		tab.reloadList();
	}
}
