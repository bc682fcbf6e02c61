/*
 * Robolectric tests of MainActivity through its UI. They cover defaults and the help dialog on
 * first start, moving between tabs by button and swipe, and the swipe lock. They also cover the
 * exit dialog and check that every tab still works after the activity is recreated.
 */
package com.garvolor.swingrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void firstStartWritesDefaultsAndShowsHelpUntilTicked() throws Exception {
		ActivityController<MainActivity> controller = TestSupport.startMain();
		MainActivity activity = controller.get();
		FileManager settings = new FileManager();

		// First start writes the defaults as slash-separated fields: sample rate, bit rate, type
		// and channel mode.
		assertEquals("8000/32000/.mp4/MONO", settings.readSetting(activity, "audio_type_rate_channel"));
		assertEquals("true/55", settings.readSetting(activity, "swing_service"));
		assertTrue(TestSupport.folder().isDirectory());
		// First start also starts the shake service.
		assertEquals(RecorderServiceActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) help.findViewById(R.id.checkBox1)).setChecked(true);
		help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertEquals("true", settings.getSimpleHelp(activity));
		controller.destroy();

		// Clears the remembered dialog so the null check below only sees a dialog from the second
		// start.
		ShadowAlertDialog.reset();
		TestSupport.startMain().destroy();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tabsOpenByButtonAndBySwipe() {
		ActivityController<MainActivity> controller = TestSupport.startMain();
		MainActivity activity = controller.get();

		// One swipe moves from page 0 to 1, and the tab highlight must follow.
		TestSupport.swipe(activity.viewPager);
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertSelected(activity.tabButton2, activity.tabButton1, activity.tabButton3);

		activity.tabButton3.performClick();
		TestSupport.idle();
		assertEquals(2, activity.viewPager.getCurrentItem());
		assertSelected(activity.tabButton3, activity.tabButton1, activity.tabButton2);
		// A fresh SharedIntHolder reads 2, so its value is shared across instances.
		assertEquals(2, new SharedIntHolder().getValue());
		controller.destroy();
	}

	@Test
	public void swipeIsRefusedWithWarningWhilePagingIsOff() {
		ActivityController<MainActivity> controller = TestSupport.startMain();
		MainActivity activity = controller.get();
		activity.viewPager.setTabNum(1);
		activity.viewPager.setPagingEnabled(false);

		TestSupport.swipe(activity.viewPager);

		assertEquals(0, activity.viewPager.getCurrentItem());
		assertEquals(activity.getString(R.string.first_tabchange_block), ShadowToast.getTextOfLatestToast());
		// Paging state is static, so it is turned back on, or later tests in the same process
		// would start locked.
		activity.viewPager.setPagingEnabled(true);
		controller.destroy();
	}

	@Test
	public void backAsksBeforeExit() {
		ActivityController<MainActivity> controller = TestSupport.startMain();
		MainActivity activity = controller.get();

		activity.onBackPressed();
		// Cancel must leave the activity running; OK below must finish it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertTrue(activity.isFinishing());
		controller.destroy();
	}

	@Test
	public void everyTabWorksAfterTheSystemRebuildsTheScreen() throws Exception {
		ActivityController<MainActivity> controller = TestSupport.startMain();
		// A recording is put in the folder first, so the rebuilt recordings tab has one row to
		// delete.
		File file = new File(TestSupport.folder(), "memo.m4a");
		assertTrue(file.createNewFile());
		controller.get().tabButton3.performClick();
		TestSupport.idle();
		SettingsFragment.appContext = null; // static fields start empty in a process started again
		controller.recreate();
		TestSupport.idle();
		MainActivity activity = controller.get();

		activity.tabButton2.performClick();
		TestSupport.idle();
		ListView recordings = (ListView) activity.findViewById(R.id.Find_ListView);
		assertEquals(1, recordings.getCount());
		// Long press on row 0 opens the item menu, delete asks for confirmation, and OK removes
		// the file.
		recordings.getOnItemLongClickListener().onItemLongClick(recordings, recordings.getChildAt(0), 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // delete
		TestSupport.idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		assertFalse(file.exists());

		activity.tabButton3.performClick();
		TestSupport.idle();
		// The rebuilt settings tab must list all 12 entries.
		assertEquals(12, ((ListView) activity.findViewById(R.id.third_listview)).getCount());
		controller.destroy();
	}

	/**
	 * Passes when the first button has the selected background and both others the unselected one.
	 */
	private static void assertSelected(Button selected, Button other1, Button other2) {
		assertEquals(R.drawable.tab_selected_holo, shadowOf(selected.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.tab_unselected_holo, shadowOf(other1.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.tab_unselected_holo, shadowOf(other2.getBackground()).getCreatedFromResId());
	}
}
