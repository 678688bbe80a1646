package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush push client, served by no registry here: each call leaves a line in the
 * Android log under the tag JPush.
 */
public class JPushInterface {

	public static void onPause(Context context) {
		Log.i("JPush", "onPause");
	}

	public static void onResume(Context context) {
		Log.i("JPush", "onResume");
	}
}
