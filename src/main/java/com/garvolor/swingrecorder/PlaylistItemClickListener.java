package com.garvolor.swingrecorder;

import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a row plays that recording; in select mode it starts nothing.
 */
class PlaylistItemClickListener implements AdapterView.OnItemClickListener {
	final SecondTabFragment tab;

	PlaylistItemClickListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (SecondTabFragment.inSelectMode) {
			return;
		}
		PlaylistItem item = (PlaylistItem) SecondTabFragment.adapter.getItem(position);
		tab.startPlayback(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/SecretShakeRecorder/" + item.fileNameOnly);
	}
}
