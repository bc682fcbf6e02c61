/*
 * Decodes a drawable resource at full size, then returns a filtered copy scaled to exactly the
 * given width and height.
 */
package com.garvolor.swingrecorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 비트맵 크기에 따른 이미지
 */
public class ImageHelper {
	public static Bitmap decodeScaled(Context context, int id, int outWidth, int outHeight) {
		Bitmap result = BitmapFactory.decodeResource(context.getResources(), id);
		return Bitmap.createScaledBitmap(result, outWidth, outHeight, true);
	}
}
