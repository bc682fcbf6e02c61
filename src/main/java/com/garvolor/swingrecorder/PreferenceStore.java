/*
 * Stores and reads boolean settings by key through SharedPreferences, fetching the preferences
 * from the held context on every call.
 */
package com.garvolor.swingrecorder;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
	private Context context;
	private final String prefName = "com.garvolor.pref";

	public PreferenceStore(Context context) {
		super();
		this.context = context;
	}

	public void setBoolean(String key, boolean value) {
		// All keys live in one private preferences file named com.garvolor.pref.
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(key, value);
		// commit writes synchronously, so the value is stored before setBoolean returns.
		edit.commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

		try {
			// Reading a key stored with another type throws ClassCastException; the catch turns
			// that, or any other exception, into the caller's default.
			return prefs.getBoolean(key, defaultValue);
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
