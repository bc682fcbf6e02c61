/*
 * Shows one page of the in-app help pager: it inflates a layout, picks one of fourteen help images
 * by its page index, scales the image to 90% of the screen and shows it, then recycles the bitmap
 * when the fragment is destroyed. The index travels in the fragment's arguments bundle, so the
 * framework keeps it when it re-creates the fragment through the no-argument constructor. The
 * owning help activity comes from onAttach. The Korean image set is used when the device language
 * is Korean.
 */
package com.garvolor.swingrecorder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 내부 클래스 (프래그먼트 설정)
 */
public class HelpPageFragment extends Fragment {

	private ImageView imageView;
	private int pageIndex;
	/**
	 * Set by the constructor and again by onAttach; its appContext is used to decode every page
	 * image.
	 */
	RecordHelp owner;

	/**
	 * Used when the framework re-creates the fragment; owner and pageIndex are then filled in by
	 * onAttach and onCreateView.
	 */
	public HelpPageFragment() {
	}

	/**
	 * Stores the index both in the field and in the arguments bundle; onCreateView reads it back
	 * only from the bundle.
	 */
	public HelpPageFragment(RecordHelp owner, int pageIndex) {
		super();
		this.owner = owner;
		this.pageIndex = pageIndex;
		Bundle args = new Bundle();
		args.putInt("pageIndex", pageIndex);
		setArguments(args);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The attaching activity must be a RecordHelp, or this cast throws ClassCastException; it
		// replaces any owner given to the constructor.
		owner = (RecordHelp) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.third_helpfragment, container, false);
		// Read from the arguments rather than the field, so a fragment re-created through the
		// empty constructor still knows its page.
		pageIndex = getArguments().getInt("pageIndex");

		// Each screen dimension is multiplied by 0.9 and truncated; for example, 1080x1920 gives
		// 972x1728. The image is stretched to exactly this size, so its aspect ratio follows the
		// screen's.
		int imageWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
		int imageHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.9);

		// 한국 언어 설정
		int help_image01 = 0;
		int help_image02 = 0;
		int help_image03 = 0;
		int help_image04 = 0;
		int help_image05 = 0;
		int help_image06 = 0;
		int help_image07 = 0;
		int help_image08 = 0;
		int help_image09 = 0;
		int help_image10 = 0;
		int help_image11 = 0;
		int help_image12 = 0;
		int help_image13 = 0;
		int help_image14 = 0;

		// Only the language code is compared, so every Korean locale picks the _ko drawables and
		// every other language gets the default set.
		if (getResources().getConfiguration().locale.getLanguage().equals("ko")) {
			help_image01 = R.drawable.help_image_01_ko;
			help_image02 = R.drawable.help_image_02_ko;
			help_image03 = R.drawable.help_image_03_ko;
			help_image04 = R.drawable.help_image_04_ko;
			help_image05 = R.drawable.help_image_05_ko;
			help_image06 = R.drawable.help_image_06_ko;
			help_image07 = R.drawable.help_image_07_ko;
			help_image08 = R.drawable.help_image_08_ko;
			help_image09 = R.drawable.help_image_09_ko;
			help_image10 = R.drawable.help_image_10_ko;
			help_image11 = R.drawable.help_image_11_ko;
			help_image12 = R.drawable.help_image_12_ko;
			help_image13 = R.drawable.help_image_13_ko;
			help_image14 = R.drawable.help_image_14_ko;
		} else {
			help_image01 = R.drawable.help_image_01;
			help_image02 = R.drawable.help_image_02;
			help_image03 = R.drawable.help_image_03;
			help_image04 = R.drawable.help_image_04;
			help_image05 = R.drawable.help_image_05;
			help_image06 = R.drawable.help_image_06;
			help_image07 = R.drawable.help_image_07;
			help_image08 = R.drawable.help_image_08;
			help_image09 = R.drawable.help_image_09;
			help_image10 = R.drawable.help_image_10;
			help_image11 = R.drawable.help_image_11;
			help_image12 = R.drawable.help_image_12;
			help_image13 = R.drawable.help_image_13;
			help_image14 = R.drawable.help_image_14;
		}

		imageView = (ImageView) rootView.findViewById(R.id.how_img_fragment);

		// Pages 0 to 8 show images 01 to 09, page 9 shows image 14, and pages 10 to 13 show images
		// 10 to 13. An index outside 0 to 13 leaves the view with no image.
		switch (pageIndex) {
			case 0 : {
				// Decoding goes through owner.appContext, so onAttach must have set owner before
				// this runs.
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image01, imageWidth, imageHeight));
				break;
			}
			case 1 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image02, imageWidth, imageHeight));
				break;
			}
			case 2 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image03, imageWidth, imageHeight));
				break;
			}
			case 3 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image04, imageWidth, imageHeight));
				break;
			}
			case 4 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image05, imageWidth, imageHeight));
				break;
			}
			case 5 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image06, imageWidth, imageHeight));
				break;
			}
			case 6 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image07, imageWidth, imageHeight));
				break;
			}
			case 7 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image08, imageWidth, imageHeight));
				break;
			}
			case 8 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image09, imageWidth, imageHeight));
				break;
			}
			case 9 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image14, imageWidth, imageHeight));
				break;
			}
			case 10 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image10, imageWidth, imageHeight));
				break;
			}
			case 11 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image11, imageWidth, imageHeight));
				break;
			}
			case 12 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image12, imageWidth, imageHeight));
				break;
			}
			case 13 : {
				imageView.setImageBitmap(ImageHelper.decodeScaled(owner.appContext, help_image13, imageWidth, imageHeight));
				break;
			}
		}

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("GameHowToPlay", "**** onDestroy() ****");
		// Recycling frees the scaled bitmap's pixel memory as soon as the page is destroyed
		// instead of waiting for garbage collection; the bitmap must not be drawn after this.
		Drawable drawable = imageView.getDrawable();

		if (drawable != null && drawable instanceof BitmapDrawable) {
			Log.d("GameHowToPlay", "**** instanceof BitmapDrawable ****");
			BitmapDrawable bmpDraw = (BitmapDrawable) drawable;
			Bitmap bm = bmpDraw.getBitmap();

			if (bm != null) {
				Log.d("GameHowToPlay", "**** bm.recycle() ****");
				bm.recycle();
			}
		}
	}
}
