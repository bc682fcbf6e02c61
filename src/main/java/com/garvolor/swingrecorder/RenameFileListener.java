package com.garvolor.swingrecorder;

import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

/**
 * Renames the file to the typed name, keeping its extension so that the list still shows it. An
 * empty name leaves the file as it is.
 */
class RenameFileListener implements DialogInterface.OnClickListener {
	final SecondTabFragment tab;
	private final String folderPath;
	private final String fileName;
	private final EditText nameText;

	RenameFileListener(SecondTabFragment fragment, String folderPath, String fileName, EditText nameText) {
		tab = fragment;
		this.folderPath = folderPath;
		this.fileName = fileName;
		this.nameText = nameText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = nameText.getText().toString().trim();
		if (name.length() == 0) {
			return;
		}
		String extension = fileName.substring(fileName.lastIndexOf('.'));
		if (!name.endsWith(extension)) {
			name = name + extension;
		}
		new File(folderPath, fileName).renameTo(new File(folderPath, name));
		tab.reloadList();
	}
}
