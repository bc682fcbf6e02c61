/*
 * Drives the recordings tab of MainActivity as a user would. Each test writes files into the
 * recorder folder and registers their lengths with the shadow metadata retriever and media player.
 * It then opens the tab by its button, taps or long-presses rows or clicks player controls, and
 * checks the views, the files and the static SecondTabFragment.mediaPlayer. The helpers share the
 * activity and the tab's ListView, and openTab must run before any helper that reads rows. Each
 * action is followed by TestSupport.idle before the next step reads the screen.
 */
package com.garvolor.swingrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The recordings tab as a user runs it: MainActivity started, the tab opened by its button, files
 * put in the SecretShakeRecorder folder.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTabTest {

	/**
	 * Kept so finish can destroy the activity after every test, pass or fail.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	/**
	 * Set only by openTab; null before it, so tap, choose, box, ticks, row and titles need openTab
	 * first.
	 */
	private ListView list;

	@Before
	public void start() {
		controller = TestSupport.startMain();
		activity = controller.get();
		// put writes into this folder; mkdirs returns false without failing when it already
		// exists.
		TestSupport.folder().mkdirs();
	}

	@After
	public void finish() {
		// Ends the fragments' polling threads, so none outlives the test.
		controller.destroy();
	}

	@Test
	public void listShowsRecordingsNewestFirstWithNameDateSizeAndDuration() throws Exception {
		// Rows sort by modification time, newest first: a.3gp (03-16), then c.mp4 one second after
		// b.m4a, then d.mp3 from the year before. notes.txt is the newest file of all yet is not
		// listed, so only the four audio extensions appear.
		put("b.m4a", 1536, at(2024, 3, 15, 9, 30, 5), 3725000);
		put("a.3gp", 100, at(2024, 3, 16, 8, 0, 0), 5000);
		put("d.mp3", 10, at(2023, 12, 31, 23, 59, 59), 1000);
		put("c.mp4", 10, at(2024, 3, 15, 9, 30, 6), 1000);
		put("notes.txt", 10, at(2025, 1, 1, 0, 0, 0), 1000);
		openTab();

		assertEquals(Arrays.asList("a.3gp", "c.mp4", "b.m4a", "d.mp3"), Arrays.asList(titles()));
		// Row 2 is b.m4a: 1536 bytes is 1.5 × 1024, so "1.5KB"; 3725000 ms is 3725 s, or 1 h 2 min
		// 5 s, so "01:02:05".
		View row = row(2);
		assertEquals("2024.03.15  09.30.05", text(row, R.id.date));
		assertEquals("1.5KB", text(row, R.id.size));
		assertEquals("01:02:05", text(row, R.id.time));
		// a.3gp has 100 bytes, under 1024, so it shows in plain bytes.
		assertEquals("100B", text(row(0), R.id.size));
	}

	@Test
	public void tapPlaysMovesTimeAndBarAndRefusesSwipes() throws Exception {
		put("memo.m4a", 100, at(2024, 3, 15, 9, 30, 5), 5000);
		openTab();
		tap(0);
		assertTrue(player().isShown());

		// After two seconds the elapsed time reads 2 s, the end time shows the whole 5000 ms
		// length, and the bar counts in milliseconds up to that length.
		advance(2000);
		assertEquals("00:00:02", text(player(), R.id.startTime));
		assertEquals("00:00:05", text(player(), R.id.endTime));
		assertEquals(2000, bar().getProgress(), 100);
		assertEquals(5000, bar().getMax());

		// While a recording plays, the swipe leaves the pager on item 1 and the lock toast
		// explains why.
		TestSupport.swipe(activity.viewPager);
		assertEquals(1, activity.viewPager.getCurrentItem());
		assertEquals(activity.getString(R.string.second_tabchange_lock), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playPausePausesAndResumes() throws Exception {
		put("memo.m4a", 100, at(2024, 3, 15, 9, 30, 5), 5000);
		openTab();
		tap(0);
		advance(1000);

		click(R.id.playerStart);
		// Position taken right after the pause; the next second of clock must not move it.
		int paused = SecondTabFragment.mediaPlayer.getCurrentPosition();
		advance(1000);
		assertTrue(player().isShown());
		assertFalse(SecondTabFragment.mediaPlayer.isPlaying());
		assertEquals(paused, SecondTabFragment.mediaPlayer.getCurrentPosition());

		click(R.id.playerStart);
		advance(1000);
		assertTrue(SecondTabFragment.mediaPlayer.isPlaying());
		// The clock ran three seconds in all, but one was spent paused, so the time reads two.
		assertEquals("00:00:02", text(player(), R.id.startTime));
	}

	@Test
	public void draggingTheBarSeeks() throws Exception {
		put("memo.m4a", 100, at(2024, 3, 15, 9, 30, 5), 5000);
		openTab();
		tap(0);
		SeekBar bar = bar();
		// Half the bar's height, so every touch lands on the bar.
		int y = bar.getHeight() / 2;

		bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, y));
		// Dragging to three quarters of the width puts progress near 3750 of 5000; the check
		// against 3000 leaves room for the bar's padding.
		bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, bar.getWidth() * 3 / 4, y));
		int chosen = bar.getProgress();
		// While the finger is still down, the playback loop must not overwrite the dragged
		// progress.
		advance(1000);
		assertEquals(chosen, bar.getProgress());
		assertTrue(chosen > 3000);

		// Lifting the finger is what seeks: the player must then sit within 100 ms of the chosen
		// point.
		bar.dispatchTouchEvent(event(MotionEvent.ACTION_UP, bar.getWidth() * 3 / 4, y));
		TestSupport.idle();
		assertEquals(chosen, SecondTabFragment.mediaPlayer.getCurrentPosition(), 100);
		advance(500);
		// Progress then carries on from the new point, not from where playback was before the
		// drag.
		assertEquals(chosen + 500, bar.getProgress(), 100);
	}

	@Test
	public void stopOrTheTracksEndHidesThePlayerAndFreesTheTabs() throws Exception {
		put("memo.m4a", 100, at(2024, 3, 15, 9, 30, 5), 5000);
		openTab();
		tap(0);
		// Stop frees the player and drops the static reference, after which a swipe may move to
		// item 2.
		click(R.id.playerStop);
		assertFalse(player().isShown());
		assertNull(SecondTabFragment.mediaPlayer);
		TestSupport.swipe(activity.viewPager);
		assertEquals(2, activity.viewPager.getCurrentItem());

		openTab();
		tap(0);
		// The track is 5000 ms long, so five seconds reach its end, and completion must hide the
		// player and unlock the tabs as Stop does.
		advance(5000);
		assertFalse(player().isShown());
		TestSupport.swipe(activity.viewPager);
		assertEquals(2, activity.viewPager.getCurrentItem());
	}

	@Test
	public void renameTakesTheTypedNameAndAnEmptyNameChangesNothing() throws Exception {
		put("memo.m4a", 100, at(2024, 3, 15, 9, 30, 5), 5000);
		openTab();

		// An empty name leaves both the list and the file untouched.
		rename("");
		assertEquals("memo.m4a", titles()[0]);
		assertTrue(new File(TestSupport.folder(), "memo.m4a").exists());

		// Only the base name is typed; the old extension is kept, and the folder then holds just
		// the new name, so the file was renamed, not copied.
		rename("interview");
		assertEquals("interview.m4a", titles()[0]);
		assertEquals(Arrays.asList("interview.m4a"), Arrays.asList(TestSupport.folder().list()));
	}

	@Test
	public void shareSendsAChooserWithTheFile() throws Exception {
		File file = put("memo.m4a", 100, at(2024, 3, 15, 9, 30, 5), 5000);
		openTab();
		// Menu item 1 is share.
		choose(0, 1);

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The stream is a file URI built from the absolute path.
		assertEquals("file://" + file.getAbsolutePath(), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	@Test
	public void deleteRemovesTheFileOnlyWhenConfirmed() throws Exception {
		put("keep.m4a", 100, at(2024, 3, 15, 9, 30, 5), 5000);
		// Newer than keep.m4a, so memo.m4a is row 0.
		File file = put("memo.m4a", 100, at(2024, 3, 16, 9, 30, 5), 5000);
		openTab();

		choose(0, 2);
		// The negative button must leave the file on disk.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(file.exists());

		choose(0, 2);
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(file.exists());
		assertEquals(Arrays.asList("keep.m4a"), Arrays.asList(titles()));
	}

	@Test
	public void selectDeleteTicksAllOrSomeAndDeletesTheTicked() throws Exception {
		// Dates run newest first, so rows are a, b, c.
		put("a.m4a", 100, at(2024, 3, 17, 9, 30, 5), 5000);
		put("b.m4a", 100, at(2024, 3, 16, 9, 30, 5), 5000);
		put("c.m4a", 100, at(2024, 3, 15, 9, 30, 5), 5000);
		openTab();
		choose(0, 3);
		View bar = activity.findViewById(R.id.select_LinearLayout);
		assertTrue(bar.isShown());
		assertTrue(box(0).isShown());
		// In select mode a tap on a row must not start the player.
		tap(1);
		assertFalse(player().isShown());

		// all_check toggles every box on, then a second click turns every box off.
		click(R.id.all_check);
		assertEquals("[true, true, true]", ticks());
		click(R.id.all_check);
		assertEquals("[false, false, false]", ticks());

		// Ticking rows 0 and 2 marks a and c, so the dialog counts 2 and only b is left.
		box(0).performClick();
		box(2).performClick();
		click(R.id.trash_can);
		assertEquals("Delete 2 recording(s)?",
				text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.select_textView1));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("b.m4a"), Arrays.asList(TestSupport.folder().list()));
		// Confirming the delete also ends select mode.
		assertFalse(bar.isShown());
		assertFalse(box(0).isShown());

		choose(0, 3);
		click(R.id.cancel_button);
		assertFalse(bar.isShown());
		assertFalse(box(0).isShown());
	}

	/** Puts a recording in the folder and tells the host its length. */
	private static File put(String name, int bytes, long modified, int ms) throws Exception {
		File file = new File(TestSupport.folder(), name);
		// Zero-filled content, so the file size is exactly the given byte count.
		Files.write(file.toPath(), new byte[bytes]);
		// The modification time is what the list sorts by and shows as the date.
		file.setLastModified(modified);
		// The length goes to the metadata retriever as milliseconds in text form, which the time
		// column shows.
		ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
				String.valueOf(ms));
		// The same length for the shadow player, with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new MediaInfo(ms, 0));
		return file;
	}

	private static long at(int year, int month, int day, int hour, int minute, int second) {
		Calendar calendar = Calendar.getInstance();
		// Clearing zeroes the milliseconds, so each time is a whole second and the 1 s gap between
		// b.m4a and c.mp4 is exact.
		calendar.clear();
		// Calendar months start at 0, so month 3 becomes March; the default time zone is used.
		calendar.set(year, month - 1, day, hour, minute, second);
		return calendar.getTimeInMillis();
	}

	private void openTab() {
		activity.tabButton2.performClick();
		TestSupport.idle();
		// Looked up only after the click has been idled.
		list = (ListView) activity.findViewById(R.id.Find_ListView);
	}

	private void tap(int position) {
		// getChildAt gives only rows that are laid out, so the position must be on screen; the id
		// passed is the position.
		list.performItemClick(list.getChildAt(position), position, position);
		TestSupport.idle();
	}

	/** Long-presses a row and picks an action from its menu: rename, share, delete, select delete. */
	private void choose(int position, int action) {
		// Calls the long-click listener directly, and the latest dialog is the row's action menu.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
		TestSupport.idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
		TestSupport.idle();
	}

	private void rename(String name) {
		choose(0, 0);
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.renametext)).setText(name);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	private void press(int button) {
		TestSupport.idle();
		// Looks up the button on whichever dialog is newest at that moment.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		TestSupport.idle();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		TestSupport.idle();
	}

	/** Moves the player's clock on, then lets the playback loops run and post. */
	private void advance(long ms) throws InterruptedException {
		// Moves the main looper's clock on and runs what falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		// Real time for the fragment's polling threads, whose SystemClock.sleep really sleeps
		// under SleepingSystemClock.
		Thread.sleep(1000);
		// Runs what those threads posted back to the main thread.
		TestSupport.idle();
	}

	private static MotionEvent event(int action, float x, float y) {
		long now = android.os.SystemClock.uptimeMillis();
		// Down time and event time are the same instant; meta state is 0.
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	private View player() {
		return activity.findViewById(R.id.linearLayout_view);
	}

	private SeekBar bar() {
		return (SeekBar) activity.findViewById(R.id.playSeekbar);
	}

	private CheckBox box(int row) {
		return (CheckBox) list.getChildAt(row).findViewById(R.id.checkbox);
	}

	private String ticks() {
		// Covers only the rows laid out on screen.
		boolean[] ticked = new boolean[list.getChildCount()];
		for (int i = 0; i < ticked.length; i++) {
			ticked[i] = box(i).isChecked();
		}
		return Arrays.toString(ticked);
	}

	/** A row as the list draws it, also one scrolled out of sight. */
	private View row(int position) {
		// A null convert view makes the adapter build a new row, so this works past the visible
		// rows, unlike getChildAt.
		return list.getAdapter().getView(position, null, list);
	}

	private String[] titles() {
		// getCount covers every item in the adapter, not only the visible rows.
		String[] titles = new String[list.getCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = text(row(i), R.id.title);
		}
		return titles;
	}

	private static String text(View parent, int id) {
		// Fails with ClassCastException when the view is not a TextView.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
