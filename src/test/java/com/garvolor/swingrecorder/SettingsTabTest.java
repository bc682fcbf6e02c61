/*
 * Opens the settings tab by its third tab button before each test and drives its list entries by
 * position only. tap builds and clicks an entry's row and returns the newest alert dialog. The
 * test sets that dialog's controls, and press clicks a button and idles. Results are read where
 * the code keeps them: PreferenceStore for the shake turn-off box, FileManager records by name,
 * window flags, services and activities started through the shadows, and the MediaRecorder shadow
 * after a recording. Entries 0–1 hold checkboxes, 2–3 seek bars, 4–7 single choices, 8–10 start
 * screens, and 11 shows the licence page.
 */
package com.garvolor.swingrecorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The settings tab as a user runs it: the tab button, an entry tapped, the dialog's controls set,
 * OK or Cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

	/**
	 * One FileManager reads and writes the string records the dialogs store.
	 */
	private final FileManager files = new FileManager();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void openSettingsTab() {
		controller = TestSupport.startMain();
		activity = controller.get();
		activity.findViewById(R.id.tabButton3).performClick();
		TestSupport.idle();
	}

	@After
	public void close() {
		controller.destroy();
	}

	private AlertDialog tap(int position) {
		ListView list = (ListView) activity.findViewById(R.id.third_listview);
		// The row is built with a null convert view rather than taken from the screen, so entries
		// below the visible part still work.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		TestSupport.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		TestSupport.idle();
	}

	/** Sets the bar as a user does (fromUser is true), through the action a screen reader uses. */
	private static void slide(SeekBar bar, int progress) {
		Bundle args = new Bundle();
		// The target progress goes in as a float, the form the set-progress accessibility action
		// reads.
		args.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, progress);
		bar.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, args);
	}

	/** Opens a single-choice entry, taps an item and a button; gives the item it opened on. */
	private int pick(int position, int item, int button) {
		AlertDialog dialog = tap(position);
		// Read before any click, so it shows which item the stored record made the dialog open on.
		int opened = dialog.getListView().getCheckedItemPosition();
		shadowOf(dialog).clickOnItem(item);
		press(dialog, button);
		return opened;
	}

	private String read(String name) throws IOException {
		return files.readSetting(activity, name);
	}

	@Test
	public void checkboxDialogsStoreTheirChoice() {
		AlertDialog dialog = tap(0);
		CheckBox shakeTurnOff = (CheckBox) dialog.findViewById(R.id.shaketurnoff_CheckBox);
		// The box opens ticked, the first expected value.
		boolean openedChecked = shakeTurnOff.isChecked();
		shakeTurnOff.performClick();
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// A default of true means a missing key would read true, so false here proves the unticked
		// box was written.
		boolean stored = new PreferenceStore(activity).getBoolean("PREF_SHAKE_TURN_OFF_CHECK", true);
		boolean reopened = ((CheckBox) tap(0).findViewById(R.id.shaketurnoff_CheckBox)).isChecked();

		dialog = tap(1);
		((CheckBox) dialog.findViewById(R.id.screenoffprevention_CheckBox)).performClick();
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// Masking keeps only the keep-screen-on bit: the flag's own value when it is set, 0 when
		// it is not.
		int flags = activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

		assertEquals(Arrays.asList(true, false, false, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, true),
				Arrays.asList(openedChecked, stored, reopened, flags, files.isScreenOffPrevention(activity)));
	}

	@Test
	public void seekBarDialogsStoreTheirValues() throws IOException {
		AlertDialog dialog = tap(2);
		((CheckBox) dialog.findViewById(R.id.autoOffTimer_selectCheckBox)).performClick();
		// Progress 29 is labelled 30 minutes, one more than the bar value, while the record keeps
		// the raw 29 with the box state: "true/29".
		slide((SeekBar) dialog.findViewById(R.id.autoOffTimer_seekBar1), 29);
		String label = ((TextView) dialog.findViewById(R.id.autoOffTimer_textView2)).getText().toString();
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		int autoOffReopened = ((SeekBar) tap(2).findViewById(R.id.autoOffTimer_seekBar1)).getProgress();

		ShadowApplication app = shadowOf(activity.getApplication());
		// Cleared, so only services this test starts or stops are seen.
		app.clearStartedServices();
		List<Object> shake = new ArrayList<Object>();
		// Pass one clicks the ticked box off with strength 250 and must stop the service, storing
		// "false/250"; pass two ticks it again at 0 and must start it, storing "true/0".
		for (int strength : new int[] { 250, 0 }) { // unticked then ticked again
			dialog = tap(3);
			((CheckBox) dialog.findViewById(R.id.selectCheckBox)).performClick();
			slide((SeekBar) dialog.findViewById(R.id.seekBar1), strength);
			press(dialog, DialogInterface.BUTTON_POSITIVE);
			// Each pass pulls from the list its click should have added to.
			Intent service = strength == 250 ? app.getNextStoppedService() : app.getNextStartedService();
			shake.addAll(Arrays.asList(read("swing_service"), service.getComponent().getClassName()));
		}
		// Reopening shows the last stored state: ticked, strength 0.
		dialog = tap(3);
		shake.add(((CheckBox) dialog.findViewById(R.id.selectCheckBox)).isChecked());
		shake.add(((SeekBar) dialog.findViewById(R.id.seekBar1)).getProgress());

		assertEquals(Arrays.asList("true/29", 29, "Stop recording after 30 minute(s)"),
				Arrays.asList(read("auto_off_timer"), autoOffReopened, label));
		String service = RecorderServiceActivity.class.getName();
		assertEquals(Arrays.asList("false/250", service, "true/0", service, true, 0), shake);
	}

	@Test
	public void choiceDialogsSetTheNextRecording() throws IOException {
		pick(4, 0, DialogInterface.BUTTON_POSITIVE);
		pick(5, 4, DialogInterface.BUTTON_POSITIVE);
		pick(6, 2, DialogInterface.BUTTON_POSITIVE);
		pick(7, 1, DialogInterface.BUTTON_POSITIVE);
		// The four choices join into one slash-separated record; entry 4 picks the extension and
		// entry 7 the channel mode.
		String stored = read("audio_type_rate_channel");
		// Arrays.asList evaluates left to right, so the entries reopen in order 4 to 7, each on
		// the item just stored, and Cancel must leave the record as it was.
		List<Integer> reopened = Arrays.asList(pick(4, 1, DialogInterface.BUTTON_NEGATIVE),
				pick(5, 0, DialogInterface.BUTTON_NEGATIVE), pick(6, 0, DialogInterface.BUTTON_NEGATIVE),
				pick(7, 0, DialogInterface.BUTTON_NEGATIVE));
		assertEquals("44100/128000/.m4a/STEREO", stored);
		assertEquals(Arrays.asList(0, 4, 2, 1), reopened);
		assertEquals(stored, read("audio_type_rate_channel"));

		// Starts a recording on the first tab, reads the recorder's settings, then stops it with a
		// second click.
		activity.findViewById(R.id.tabButton1).performClick();
		TestSupport.idle();
		activity.findViewById(R.id.mainButton).performClick();
		TestSupport.idle();
		MediaRecorder recorder = FirstTabFragment.recorder;
		List<Object> used = Arrays.asList(shadowOf(recorder).getOutputFormat(),
				shadowOf(recorder).getAudioSamplingRate(), shadowOf(recorder).getAudioEncodingBitRate(),
				shadowOf(recorder).getAudioChannels(), shadowOf(recorder).getOutputPath().endsWith(".m4a"));
		activity.findViewById(R.id.mainButton).performClick();
		TestSupport.idle();
		// The .m4a choice maps to MPEG-4 output and stereo to 2 channels; the path takes the
		// stored extension.
		assertEquals(Arrays.asList(MediaRecorder.OutputFormat.MPEG_4, 44100, 128000, 2, true), used);
	}

	@Test
	public void choiceDialogsOpenOnDefaultsWhenTheRecordIsShortOrMissing() throws IOException {
		// A record with only two of its four fields.
		files.writeSetting(activity, "audio_type_rate_channel", "16000/96000");
		// The type dialog opens on item 2; choosing item 3 keeps the two stored fields and fills
		// the rest, giving ".mp3" and "MONO".
		int typeOpened = pick(4, 3, DialogInterface.BUTTON_POSITIVE);
		String shortStored = read("audio_type_rate_channel");
		// deleteFile takes the name plus ".txt", so this removes the record entirely.
		activity.deleteFile("audio_type_rate_channel.txt");
		// With no record, the channel dialog opens on item 0, and the new record takes default
		// values for the three fields not chosen.
		int channelOpened = pick(7, 1, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList(2, "16000/96000/.mp3/MONO", 0, "8000/32000/.mp4/STEREO"),
				Arrays.asList(typeOpened, shortStored, channelOpened, read("audio_type_rate_channel")));
	}

	@Test
	public void intentEntriesStartTheirScreens() {
		// Each tap starts one activity, read back in the same order.
		tap(8);
		Intent help = shadowOf(activity).getNextStartedActivity();
		tap(9);
		Intent moreApps = shadowOf(activity).getNextStartedActivity();
		tap(10);
		Intent store = shadowOf(activity).getNextStartedActivity();
		// Entry 8 opens RecordHelp; entries 9 and 10 open store pages through ACTION_VIEW.
		assertEquals(Arrays.asList(RecordHelp.class.getName(), Intent.ACTION_VIEW,
				"https://play.google.com/store/search?q=exampledeveloper", Intent.ACTION_VIEW,
				"https://play.google.com/store/apps/details?id=com.garvolor.swingrecorder"),
				Arrays.asList(help.getComponent().getClassName(), moreApps.getAction(),
						moreApps.getDataString(), store.getAction(), store.getDataString()));
	}

	@Test
	public void licenceDialogShowsTheLicencePage() throws IOException {
		AlertDialog dialog = tap(11);
		WebView webView = (WebView) dialog.findViewById(R.id.webView01);
		assertEquals("file:///android_asset/librarylicense.html", shadowOf(webView).getLastLoadedUrl());
		// open throws IOException if the asset is absent, so the test also proves the page ships.
		activity.getAssets().open("librarylicense.html").close();
	}
}
