package com.cylara.icebucketchallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Sharing through Android's share chooser for every language but Chinese. init must run before
 * any other method.
 */
public class ShareHelperForEn {

	static Activity m_activity = null;

	public static void init(Activity activity, Bundle savedInstanceState) {
		m_activity = activity;
	}

	public static void onNewIntent(Intent intent) {
		// The chooser sends no reply back, so there is nothing to handle.
	}

	public static void showShareDialog(final int score) {
		IceBucketChallengeHelper.mHandler.post(new Runnable() {
			@Override
			public void run() {
				Intent it = new Intent(Intent.ACTION_SEND);
				it.setType("text/plain");
				it.putExtra(Intent.EXTRA_TEXT, m_activity.getString(R.string.share_content1) + score + m_activity.getString(R.string.share_content2) + m_activity.getString(R.string.share_url));
				m_activity.startActivity(Intent.createChooser(it, null));
			}
		});
	}
}
