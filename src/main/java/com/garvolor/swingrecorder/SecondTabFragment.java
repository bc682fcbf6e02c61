/*
 * Second tab that lists recordings from a fixed folder on external storage, newest first. It plays
 * a chosen recording with a seek bar and time labels, and offers rename, share, single delete and
 * multi-select delete. loadFileInfo reads each file's date, size and duration into four parallel
 * static arrays, and reloadList feeds those arrays to a RecordListAdapter. startPlayback creates a
 * MediaPlayer and two background threads (SeekSyncLoop and PlaybackTimeLoop) that read the static
 * player and flags; stopPlayback tears them down. Lifecycle order matters: onCreate makes the
 * pager and player, onCreateView finds the views, and onActivityCreated wires listeners to both.
 */
package com.garvolor.swingrecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SecondTabFragment extends Fragment {

	/**
	 * No-argument constructor; context is filled in later by onAttach.
	 */
	public SecondTabFragment() {

	}

	// Constructor
	public SecondTabFragment(Context context) {
		// onAttach later replaces this context with the application context.
		this.context = context;
	}

	// activity
	private Activity activity;

	/**
	 * Many view, player and flag fields are static, so the helper listener and loop classes can
	 * reach them, and all instances share them.
	 */
	public static LinearLayout playerLayout;

	public TextView deleteMessageText;

	/**
	 * When set, the next refresh reloads the list without checking the count, then clears the
	 * flag.
	 */
	private static boolean needsRefresh = false;

	static LinearLayout selectLayout = null;

	/**
	 * True while selection rows are shown; ItemActionDialogListener sets it and hideSelectMode
	 * clears it.
	 */
	static boolean inSelectMode = false;
	private static boolean selectPending = false;

	/**
	 * Set when a new recording exists; refresh then reloads the list and clears the flag.
	 */
	public static boolean hasRecording = false;

	public static SeekBar playSeekBar;

	// Seekbar Thread
	public Thread seekThread;
	/**
	 * Holds the PlaybackTimeLoop thread, while seekThread holds SeekSyncLoop. startPlayback
	 * creates both, and stopPlayback and onDestroy interrupt and clear them.
	 */
	public Thread timeThread;

	// handler
	public Handler uiHandler;

	// file name and listview
	public static String fileNames[];

	// file Dates
	public static String fileDates[];

	// file Sizes
	public static String fileSizes[];

	// file Durations
	public static String fileDurations[];

	// listview
	private static ListView listView;

	// filelist
	public ArrayAdapter listAdapter = null;

	// media player
	public static MediaPlayer mediaPlayer = null;

	// directory
	String folderPath;
	File recordFolder;

	// select path
	public String selectedPath;

	// isPlaying
	public static boolean isPlaying = false;

	// state
	public static boolean keepRunning = true;

	// seekthread
	public static boolean seekSyncEnabled = true;

	// all Check
	private CheckBox selectAllBox;

	private TextView selectCountText;

	/**
	 * Folder prefix and file name used by select-delete. SelectDeleteConfirmListener builds each
	 * path from the prefix, so showSelectDeleteDialog must set it first.
	 */
	String currentFolderPrefix;
	String currentFileName;

	// listview adapter
	static RecordListAdapter adapter = null;

	// file count
	public int fileCount = 0;

	// btn
	Button playButton;
	private Button stopButton;
	private Button trashButton = null;
	private Button cancelButton = null;
	private Button allCheckButton = null;

	/**
	 * Whether the last select-all click checked every row; AllCheckClickListener flips it.
	 */
	boolean allChecked = false;

	// time text view
	TextView startTimeText;
	TextView endTimeText;

	// pager
	private CustomViewPager viewPager;

	private long createdTime = 0;
	private long lastClickTime = 0;
	private long lastActionTime = 0;

	public boolean autoPlayEnabled = true;

	boolean firstLoad = true;

	// context
	private Context context;

	// btn listener
	private View.OnClickListener allCheckListener = new AllCheckClickListener(
			this);
	/**
	 * These listeners are created with the instance, so they already exist when onActivityCreated
	 * attaches them.
	 */
	private View.OnClickListener cancelListener = new SelectCancelListener(this);
	private View.OnClickListener trashListener = new TrashButtonListener(this);
	private View.OnClickListener playListener = new PlayPauseListener(this);
	private View.OnClickListener stopListener = new StopPlaybackListener(this);

	// listview refresh
	public void refresh() {
		// Current folder listing, compared below with fileCount from the last reload.
		String files[] = listRecordingFiles();
		// Sets the static run flag again after onDestroy cleared it, so loops started later do not
		// exit at once.
		keepRunning = true;
		Log.d("SecondTab", "isRecorded" + hasRecording);
		// needsRefresh forces a reload. Otherwise a reload happens only when more files exist than
		// were last loaded (for example 5 on disk against a fileCount of 4), so a drop in count
		// alone does not reload here.
		if (needsRefresh) {
			reloadList();
			needsRefresh = false;
		} else if (files != null && fileCount < files.length) {
			reloadList();
		}
		// A finished recording forces a reload even if the count check already reloaded, so the
		// list may be rebuilt twice.
		if (hasRecording == true) {
			Log.d("SecondTab", "!!!!!" + hasRecording);
			reloadList();
			hasRecording = false;
		}
	}

	// Playing mediaplayer
	public void startPlayback(String path) {

		// Both loops start before the new player exists; they test isPlaying, which is set true
		// only after start().
		startSeekThread();

		startTimeThread();

		// Keeps the pager on this tab and blocks swiping while a track plays; stopPlayback turns
		// paging back on.
		viewPager.setTabNum(2);

		viewPager.setPagingEnabled(false);

		// Releases any previous player so that only one plays at a time.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {

			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepare();
			playerLayout.setVisibility(View.VISIBLE);
			// The seek bar's max equals the duration in milliseconds, so SeekSyncLoop can set
			// progress directly from getCurrentPosition.
			playSeekBar.setMax(mediaPlayer.getDuration());
			mediaPlayer.start();
			isPlaying = true;

		} catch (Exception e) {
			// Any failure in setDataSource, prepare or start is logged and unwinds through
			// stopPlayback, which releases the half-built player and interrupts both threads.
			Log.e("SecondTab", "pStart ERROR:::" + e);
			stopPlayback();
		}
	}

	// Dialog
	public void showItemMenu(String folderPath, String fileName) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(activity, R.style.AboutDialog));

		String title = getString(R.string.player_title);
		// Order matters, because ItemActionDialogListener maps index 0 to rename, 1 to share, 2 to
		// delete and 3 to select mode.
		String[] options = {
				getString(R.string.player_rename),
				getString(R.string.player_share),
				getString(R.string.player_delete),
				getString(R.string.player_select_delete) };

		builder.setTitle(title)

		.setItems(options, new ItemActionDialogListener(this, folderPath, fileName))

		.setNegativeButton(getString(R.string.dialog_cancel),
				new CancelDialogListener(this));

		builder.show();
	}

	// Mode
	public void hideSelectMode() {

		// Does nothing unless select mode is on. Otherwise it hides both bars, returns the adapter
		// to plain rows and redraws.
		if (inSelectMode == true) {

			selectLayout.setVisibility(View.GONE);

			playerLayout.setVisibility(View.GONE);

			adapter.setSelectionMode(false);

			adapter.refresh();

			inSelectMode = false;
		}
	}

	// Share Method
	public void shareFile(String fileName) {

		// Send Method
		Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath() + "/SecretShakeRecorder/" + fileName);

		// The stream URI points into the recordings folder under the external storage root with
		// fileName appended; the chooser lets the user pick the receiving app.
		Intent shareIntent = new Intent();

		shareIntent.setAction(Intent.ACTION_SEND);

		shareIntent.setType("audio/*"); // set mime type

		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SecretShakeRecorder");

		shareIntent.putExtra(Intent.EXTRA_TEXT, "SecretShakeRecorder : " + fileName);

		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

		startActivity(Intent.createChooser(shareIntent, "Share Audio File"));
	}

	// Delete Dialog
	public void showDeleteDialog(final String folderPath, final String fileName) {

		LayoutInflater layoutinf = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v = layoutinf.inflate(R.layout.second_deletedialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(activity, R.style.AboutDialog));
		String title = getString(R.string.player_delete);
		builder.setTitle(title);
		builder.setView(v);
		deleteMessageText = (TextView)v.findViewById(R.id.longclick);
		deleteMessageText.setText(getString(R.string.player_delete_01) + fileName + getString(R.string.player_delete_02));
		// OK deletes through DeleteConfirmListener, which joins folderPath and fileName directly;
		// Cancel has no action.
		builder.setPositiveButton(getString(R.string.dialog_ok),
				new DeleteConfirmListener(this, folderPath, fileName))
				.setNegativeButton(getString(R.string.dialog_cancel),
						new DeleteCancelListener(this));
		builder.show();
	}

	// Rename Dialog
	public void showRenameDialog(final String folderPath,
			final String fileName) {

		LayoutInflater layoutinf = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v = layoutinf.inflate(R.layout.second_renamedialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(activity, R.style.AboutDialog));
		String title = getString(R.string.player_rename);
		builder.setTitle(title);
		builder.setView(v);
		EditText edittext = (EditText) v.findViewById(R.id.renametext);
		// The current name is shown only as a hint, so the field starts empty; RenameFileListener
		// gets the EditText and reads it when OK is pressed.
		edittext.setHint(fileName);

		builder.setPositiveButton(getString(R.string.dialog_ok),
				new RenameFileListener(this, folderPath, fileName, edittext))
				.setNegativeButton(getString(R.string.dialog_cancel),
						new CancelDialogListener(this));
		builder.show();
	}

	// Select Delete Dialog
	public void showSelectDeleteDialog() {

		LayoutInflater layoutinf = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View v = layoutinf.inflate(R.layout.second_selectdeletedialog, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(activity, R.style.AboutDialog));
		ListView list = (ListView) v.findViewById(R.id.delete_ListView1);
		selectCountText = (TextView) v.findViewById(R.id.select_textView1);
		ArrayList paths = new ArrayList();
		ArrayAdapter pathAdapter = new ArrayAdapter(context,
				R.layout.simple_list_item_1, paths);
		String title = getString(R.string.player_delete);
		builder.setTitle(title);
		builder.setView(v);
		// Stored on the instance because SelectDeleteConfirmListener rebuilds the same paths from
		// it when OK is pressed.
		currentFolderPrefix = folderPath + "/";
		// selectedPositions holds indexes into adapter.items; each index becomes a full path for
		// the preview list.
		for (int i = 0; i < adapter.selectedPositions.size(); i++) {
			Log.d("SecondTab", "mListItem" + adapter.selectedPositions.get(i));
			currentFileName = adapter.items.get(adapter.selectedPositions.get(i)).fileNameOnly;
			paths.add(currentFolderPrefix + currentFileName);
		}

		String messageStart = getString(R.string.player_select_delete_01);
		String messageEnd = getString(R.string.player_select_delete_02);
		// The count shown is the number of selected positions, placed between the two message
		// resources.
		selectCountText.setText(messageStart + adapter.selectedPositions.size() + messageEnd);
		list.setAdapter(pathAdapter);
		builder.setPositiveButton(getString(R.string.dialog_ok),
				new SelectDeleteConfirmListener(this)).setNegativeButton(
				getString(R.string.dialog_cancel),
				new CancelDialogListener(this));
		builder.show();
	}

	public void stopPlayback() {

		// The pager calls run even when no player exists, so paging is turned back on after a
		// failed start too.
		viewPager.setTabNum(2);

		viewPager.setPagingEnabled(true);

		if (mediaPlayer != null) {

			// Rewinds the player and zeroes the seek bar before stopping, so the next display
			// starts at 0.
			mediaPlayer.seekTo(0);

			playSeekBar.setProgress(0);

			mediaPlayer.stop();

			mediaPlayer.release();

			mediaPlayer = null;

			isPlaying = false;

			// Turns seek syncing back on so that the loops started by the next startPlayback
			// update the UI.
			seekSyncEnabled = true;

			playerLayout.setVisibility(View.INVISIBLE);

			// Interrupting and clearing the thread fields lets the next startPlayback create fresh
			// threads; any exception here is ignored.
			try {
				if (timeThread != null) {
					timeThread.interrupt();
					timeThread = null;
				}
			} catch (Exception e) {
			}

			try {
				if (seekThread != null) {
					seekThread.interrupt();
					seekThread = null;
				}
			} catch (Exception e) {
			}
		}
	}

	public void pausePlayback() {
		// Pauses only while isPlaying is set; this method leaves isPlaying unchanged.
		if (isPlaying == true) {
			try {
				mediaPlayer.pause();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedstate) {
		super.onActivityCreated(savedstate);

		// Relies on the player made in onCreate and the views found in onCreateView, since the
		// fragment lifecycle runs both earlier.
		mediaPlayer.setLooping(false);

		playerLayout.setVisibility(View.INVISIBLE);

		playButton.setOnClickListener(playListener);

		stopButton.setOnClickListener(stopListener);

		trashButton.setOnClickListener(trashListener);

		cancelButton.setOnClickListener(cancelListener);

		allCheckButton.setOnClickListener(allCheckListener);

		listView.setOnItemClickListener(new PlaylistItemClickListener(this));

		listView.setOnItemLongClickListener(new PlaylistItemLongClickListener(
				this));

		playSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);

		activity = act;
		// Dialogs are themed on the activity, while the application context is kept for inflating
		// layouts and for system services.
		context = act.getApplicationContext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.e("SecondTab", "onCreate");

		createdTime = System.currentTimeMillis();

		// The pager object is created here rather than taken from the layout; startPlayback and
		// stopPlayback call setTabNum and setPagingEnabled on it.
		viewPager = new CustomViewPager(context);

		// Initial player, so that onActivityCreated can call setLooping; startPlayback releases
		// and replaces it.
		mediaPlayer = new MediaPlayer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		RelativeLayout mp = (RelativeLayout) inflater.inflate(
				R.layout.second_main, container, false);

		allCheckButton = (Button) mp.findViewById(R.id.all_check);

		selectAllBox = (CheckBox) mp.findViewById(R.id.checkbox);

		cancelButton = (Button) mp.findViewById(R.id.cancel_button);

		selectLayout = (LinearLayout) mp
				.findViewById(R.id.select_LinearLayout);

		playerLayout = (LinearLayout) mp.findViewById(R.id.linearLayout_view);

		playSeekBar = (SeekBar) mp.findViewById(R.id.playSeekbar);

		listView = (ListView) mp.findViewById(R.id.Find_ListView);

		playButton = (Button) mp.findViewById(R.id.playerStart);

		stopButton = (Button) mp.findViewById(R.id.playerStop);

		trashButton = (Button) mp.findViewById(R.id.trash_can);

		startTimeText = (TextView) mp.findViewById(R.id.startTime);

		endTimeText = (TextView) mp.findViewById(R.id.endTime);

		return mp;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Log.e("SecondTab", "onDestroy");

		stopPlayback();

		// Clearing the static flag ends the while loops of SeekSyncLoop and PlaybackTimeLoop.
		keepRunning = false;

		try {
			// Two one-second sleeps on the calling thread give the loops, whose periods are 100
			// and 500 ms, time to see the cleared flag.
			Thread.sleep(1000L);
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Interrupts and drops any threads stopPlayback did not clear, for example when no player
		// existed.
		try {
			if (seekThread != null) {
				seekThread.interrupt();
				seekThread = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (timeThread != null) {
				timeThread.interrupt();
				timeThread = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		Log.d("SecondTab", "onPause");
	}

	@Override
	public void onResume() {
		super.onResume();

		Log.d("SecondTab", "onResume");
	}

	@Override
	public void onStart() {
		super.onStart();

		Log.d("SecondTab", "onStart");
	}

	public String[] listRecordingFiles() {
		// Lists the names in the fixed recordings folder that RecordingFilenameFilter accepts;
		// File.list returns null when the folder is missing or unreadable.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/SecretShakeRecorder/";
		recordFolder = new File(path);

		return recordFolder.list(new RecordingFilenameFilter(this));

	}

	@SuppressWarnings("unchecked")
	public void startSeekThread() {

		Runnable runnable = new SeekSyncLoop(this);
		seekThread = new Thread(runnable);
		seekThread.start();
	}

	public void startTimeThread() {

		// A Handler created with no arguments binds to the calling thread's looper, so
		// PlaybackTimeUpdater runs on whichever thread called this.
		uiHandler = new Handler();
		Runnable runnable = new PlaybackTimeLoop(this);
		timeThread = new Thread(runnable);
		timeThread.start();
	}

	@SuppressWarnings("unchecked")
	public void reloadList() {

		try {
			// Builds a fresh adapter and assigns it to the static field before loading, so
			// selections made in the previous adapter are dropped.
			adapter = new RecordListAdapter(this, context);
			loadFileInfo();
			// Records how many files were loaded, which refresh later compares with the folder
			// listing.
			fileCount = fileNames.length;
			for (int i = 0; i < fileNames.length; i++)
				adapter.addItem(fileNames[i], fileDates[i], fileSizes[i],
						fileDurations[i]);

			listView.setAdapter(adapter);

		} catch (Exception e) {

			// Any exception is only logged. The list view then keeps its previous adapter, while
			// the static adapter field already holds the new one.
			Log.e("SecondTab", "initListview:" + e);
		}

	}

	@SuppressLint({ "InlinedApi", "SimpleDateFormat" })
	public void loadFileInfo() {

		String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/SecretShakeRecorder/";
		Log.d("SecondTab", "path" + dirPath);
		// One-row scratch buffer used to swap two rows during the sort.
		String swap[][] = new String[1][2];
		recordFolder = new File(dirPath);
		String files[] = listRecordingFiles();
		// Each row holds a numeric sort key plus one joined record; the four static arrays are
		// rebuilt to the same length.
		String rows[][] = new String[files.length][2];
		String joined[] = new String[files.length];
		fileDates = new String[files.length];
		fileNames = new String[files.length];
		fileSizes = new String[files.length];
		fileDurations = new String[files.length];
		for (int i = 0; i < files.length; i++) {

			String path = dirPath + files[i];
			File file = new File(path);
			SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy.MM.dd  HH.mm.ss");
			SimpleDateFormat sdfNow2 = new SimpleDateFormat("yyMMddHHmmss");
			// A display date and a yyMMddHHmmss key are both taken from the same modification
			// time; the 12-digit key fits in a long for the sort.
			String date = sdfNow.format(file.lastModified());
			String dateKey = sdfNow2.format(file.lastModified());
			String size = Long.toString(file.length());
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			// If the file cannot be opened, the error is logged and extraction still runs; an
			// empty result becomes a duration of zero below.
			try {
				retriever.setDataSource(path);
			} catch (Exception e) {
				Log.e("SecondTab", "ERROR" + e);
			}
			String time = retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			try {
				retriever.release();
			} catch (Exception e) {
				Log.e("SecondTab", "release ERROR:::" + e);
			}

            // Duration stays 0, shown as 00:00:00, when the metadata is missing or not a number.
            long durationL =0 ;
            try {
                if(!TextUtils.isEmpty(time)){
                    durationL = Long.parseLong(time);
                }

            } catch (Exception e) {
                Log.e("SecondTab", "searchAllFileERROR::" + e);
            }

            // Milliseconds become HH:MM:SS; for example 3723000 ms becomes 01:02:03.
            String duration = String.format("%02d:%02d:%02d",

                    durationL / 1000 / 3600,
                    (durationL / 1000 / 60) % 60, (durationL / 1000) % 60);

			rows[i][0] = dateKey;
			// Fields are joined with the marker /-/, and the leading marker separates them from
			// the key when the row is rejoined after sorting.
			rows[i][1] = "/-/" + date + "/-/" + size + "/-/"
					+ files[i] + "/-/" + duration; // date/-/size/-/file name/-/duration
		}

		// sort by modification time, newest first
		for (int i = 0; i < files.length - 1; i++) {
			// Each pass moves the oldest remaining row to the end; the strict comparison never
			// swaps equal keys, so they keep listing order.
			for (int k = 0; k < files.length - 1 - i; k++) {

				long key = Long.parseLong(rows[k][0]);
				long nextKey = Long.parseLong(rows[k + 1][0]);

				if (key < nextKey) {
					swap[0][0] = rows[k][0];
					swap[0][1] = rows[k][1];

					rows[k][0] = rows[k + 1][0];
					rows[k][1] = rows[k + 1][1];

					rows[k + 1][0] = swap[0][0];
					rows[k + 1][1] = swap[0][1];
				}
			}
		}

		for (int k = 0; k < files.length; k++) {
			// Rejoining gives key/-/date/-/size/-/name/-/duration, so split index 0 is the key and
			// indexes 1 to 4 fill the four arrays.
			joined[k] = rows[k][0] + rows[k][1];
			String[] split = joined[k].split("/-/");
			fileDates[k] = split[1];
			fileSizes[k] = split[2];
			fileNames[k] = split[3];
			fileDurations[k] = split[4];

		}
	}
}
