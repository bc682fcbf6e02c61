/*
 * Deletes every file checked in the list, then leaves select mode and reloads the list.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

import java.io.File;

class SelectDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	final SecondTabFragment tab;

	SelectDeleteConfirmListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		for (int l = 0; l < tab.adapter.selectedPositions.size(); l++) {
			PlaylistItem playlistitem = tab.adapter.items.get(tab.adapter.selectedPositions.get(l));
			tab.currentFileName = playlistitem.fileNameOnly;
			// currentFolderPrefix is set by showSelectDeleteDialog, so this listener depends on
			// that dialog having run; failed deletes are not reported.
			final File file = new File(tab.currentFolderPrefix + tab.currentFileName);
			file.delete();
		}
		tab.hideSelectMode();
		tab.reloadList();
	}
}
