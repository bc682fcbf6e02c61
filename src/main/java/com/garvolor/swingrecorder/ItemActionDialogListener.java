/*
 * Handles a pick from the menu built in showItemMenu, where the option order fixes the indexes: 0
 * rename, 1 share, 2 delete, 3 select for delete.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;
import android.view.View;

class ItemActionDialogListener implements DialogInterface.OnClickListener {
	final SecondTabFragment tab;

	ItemActionDialogListener(SecondTabFragment fragment, String folderPath, String fileName) {
		tab = fragment;
		this.folderPath = folderPath;
		this.fileName = fileName;
	}

	private final String folderPath;

	private final String fileName;

	public void onClick(DialogInterface dialoginterface, int i) {
		switch (i) {
		case 0:
			tab.showRenameDialog(folderPath, fileName);
			break;
		case 1:
			tab.shareFile(fileName);
			break;
		case 2:
			tab.showDeleteDialog(folderPath, fileName);
			break;
		// Enters multi-select mode: stops any playback, switches the adapter to selection rows and
		// swaps the player bar for the selection bar.
		case 3:
			tab.stopPlayback();
			tab.adapter.setSelectionMode(true);
			tab.adapter.refresh();
			tab.selectLayout.setVisibility(View.VISIBLE);
			tab.playerLayout.setVisibility(View.GONE);
			tab.inSelectMode = true;
			break;

		default:
			break;
		}
	}
}
