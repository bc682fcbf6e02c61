/*
 * Robolectric tests of the help screen. One opens it from the settings list and walks the
 * indicators, checking the page, the image and the indicator marks. The other recreates the
 * activity and checks that the page and its image survive.
 */
package com.garvolor.swingrecorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The help screen as the settings tab's Help entry opens it: page 1 first, the indicators switch
 * pages and mark the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

	@Test
	public void helpEntryOpensThePagesAndIndicatorsSwitchThem() {
		ActivityController<MainActivity> main = TestSupport.startMain();
		main.get().findViewById(R.id.tabButton3).performClick();
		TestSupport.idle();
		ListView list = (ListView) main.get().findViewById(R.id.third_listview);
		// Row 8 of the settings list is the Help entry; its click makes MainActivity start an
		// activity, whose intent then builds RecordHelp.
		list.performItemClick(list.getAdapter().getView(8, null, list), 8, 8);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		ActivityController<RecordHelp> controller = Robolectric.buildActivity(RecordHelp.class, intent).setup();
		RecordHelp help = controller.get();
		TestSupport.idle();

		// Results are collected and compared in one assertion, so a failure shows every wrong
		// value at once.
		List<Object> seen = new ArrayList<Object>();
		seen.add(help.viewPager.getCurrentItem());
		seen.add(hasImage(help, 0));
		help.findViewById(R.id.how_img_indicator_lay5).performClick();
		TestSupport.idle();
		seen.add(help.viewPager.getCurrentItem());
		seen.add(hasImage(help, 4));
		seen.add(background(help, R.id.how_img_indicator_lay5));
		seen.add(background(help, R.id.how_img_indicator_lay1));
		// Any page whose indicator click leaves no image adds a message naming it, which makes the
		// final list differ.
		for (int page = 0; page < RecordHelp.PAGE_COUNT; page++) {
			help.findViewById(RecordHelp.INDICATORS[page]).performClick();
			TestSupport.idle();
			if (!hasImage(help, page)) {
				seen.add("no image on page " + (page + 1));
			}
		}
		controller.destroy();
		main.destroy();

		assertEquals(Arrays.asList(0, true, 4, true, R.drawable.tab_selected_holo, R.drawable.tab_unselected_holo),
				seen);
	}

	@Test
	public void rebuiltByTheSystemItShowsTheSamePage() {
		ActivityController<RecordHelp> controller = Robolectric.buildActivity(RecordHelp.class).setup();
		controller.get().findViewById(R.id.how_img_indicator_lay5).performClick();
		TestSupport.idle();
		// Destroys and rebuilds the activity from its saved state, as the system does after a
		// configuration change.
		controller.recreate();
		TestSupport.idle();
		RecordHelp help = controller.get();

		// instantiateItem hands back the fragment attached for page 4 when there is one, so its
		// view is the one on screen.
		Fragment shown = (Fragment) help.viewPager.getAdapter().instantiateItem(help.viewPager, 4);
		Bitmap image = ((BitmapDrawable) ((ImageView) shown.getView().findViewById(R.id.how_img_fragment))
				.getDrawable()).getBitmap();
		assertEquals(4, help.viewPager.getCurrentItem());
		// Page index 4 must show the fifth help image.
		assertEquals(R.drawable.help_image_05, shadowOf(shadowOf(image).getCreatedFromBitmap()).getCreatedFromResId());
		controller.destroy();
	}

	private static boolean hasImage(RecordHelp help, int page) {
		Fragment fragment = ((HelpPagerAdapter) help.viewPager.getAdapter()).getItem(page);
		return ((ImageView) fragment.getView().findViewById(R.id.how_img_fragment)).getDrawable() != null;
	}

	/**
	 * The resource id Robolectric recorded for the view's background drawable.
	 */
	private static int background(RecordHelp help, int id) {
		return shadowOf(help.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
