/*
 * Starts MainActivity, walks the visible view tree of its window and of the latest alert dialog,
 * and prints one line per text view plus the record button. It then checks that the pager sits on
 * the first tab and the screen shows 00:00:00.
 */
package com.garvolor.swingrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start command: starts the app as its launcher does and prints what its screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void startsOnTheRecordTab() {
		ActivityController<MainActivity> controller = TestSupport.startMain();
		MainActivity activity = controller.get();
		StringBuilder screen = new StringBuilder();
		describe(activity.getWindow().getDecorView(), "", screen);
		// Needs a dialog open after start; with none, getLatestAlertDialog returns null and the
		// call fails.
		describe(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "dialog ", screen);
		System.out.println(screen);

		assertEquals(0, activity.viewPager.getCurrentItem());
		assertTrue(screen.toString().contains("00:00:00"));
		controller.destroy();
	}

	private static void describe(View view, String prefix, StringBuilder out) {
		// Skips hidden views together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// TextView subclasses such as buttons and checkboxes are printed under their own class
			// name.
			out.append(prefix).append(view.getClass().getSimpleName()).append(": ")
					.append(((TextView) view).getText()).append('\n');
		} else if (view.getId() == R.id.mainButton) {
			out.append(prefix).append("record button\n");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), prefix, out);
			}
		}
	}
}
