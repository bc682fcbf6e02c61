package com.garvolor.swingrecorder;

/**
 * One row of the recordings list: the size as text, the file name, the date and the duration.
 */
class PlaylistItem {
	public String size;
	public String fileNameOnly;
	public String date;
	public String duration;
	final SecondTabFragment owner;

	PlaylistItem(SecondTabFragment owner) {
		this.owner = owner;
	}
}
