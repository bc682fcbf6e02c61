package com.garvolor.swingrecorder;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

/**
 * A long press opens the rename, share, delete and select delete menu for that row.
 */
class PlaylistItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SecondTabFragment tab;

	PlaylistItemLongClickListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		PlaylistItem item = (PlaylistItem) SecondTabFragment.adapter.getItem(position);
		tab.folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SecretShakeRecorder";
		tab.showItemMenu(tab.folderPath + "/", item.fileNameOnly);
		return true;
	}
}
