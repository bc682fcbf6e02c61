package com.garvolor.swingrecorder;

/**
 * One row of the recordings list: the size as text (title), the file name, the date (subtitle)
 * and the duration (detail).
 */
class PlaylistItem {
	public String title;
	public String fileNameOnly;
	public String subtitle;
	public String detail;
	final SecondTabFragment owner;

	PlaylistItem(SecondTabFragment owner) {
		this.owner = owner;
	}
}
