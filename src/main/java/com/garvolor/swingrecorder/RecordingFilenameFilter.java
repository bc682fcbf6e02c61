/*
 * Decides which files in a folder listing count as recordings, by name alone.
 */
package com.garvolor.swingrecorder;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lets through the four types the app records.
 */
class RecordingFilenameFilter implements FilenameFilter {
	final SecondTabFragment tab;

	RecordingFilenameFilter(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public boolean accept(File dir, String name) {
		// The match is case-sensitive, so a name ending in .MP3 is left out.
		return name.endsWith(".m4a") || name.endsWith(".3gp") || name.endsWith(".mp4") || name.endsWith(".mp3");
	}
}
