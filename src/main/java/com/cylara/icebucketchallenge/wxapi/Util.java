package com.cylara.icebucketchallenge.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

	/**
	 * Compresses the bitmap to bytes in the given format, and recycles it when needRecycle is set.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, Bitmap.CompressFormat format, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(format, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
