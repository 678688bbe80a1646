/*
 * Drives the game activity under Robolectric and checks, through the views, the shadowed system
 * services and the Android log, what it shows and does. Each test starts from a fresh activity
 * brought up by setup and an emptied log. The JPush and ads classes write one log line per call,
 * so the order of those lines records the order in which the activity reached them. Static calls
 * such as share and showFullAd that post work to the main looper are only seen after that looper
 * is idled.
 */
package com.cylara.icebucketchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IceBucketChallengeTest {

	/**
	 * Kept alongside the activity so tests can step its lifecycle further, as the lifecycle test
	 * does.
	 */
	private ActivityController<IceBucketChallenge> game;
	private IceBucketChallenge activity;

	@Before
	public void start() {
		// setup takes the activity through create, start, resume and visible, so its views are
		// laid out before any test looks at them.
		game = Robolectric.buildActivity(IceBucketChallenge.class).setup();
		activity = game.get();
		// Clearing here leaves out the lines logged while the activity started, so the expected
		// lists hold only what each test itself triggers.
		ShadowLog.clear();
	}

	/** The lines the JPush and ads stand-ins logged, in order, as "tag message", that match the pattern. */
	private static List<String> log(String pattern) {
		// Lines are gathered in log order, so the assertions check both which calls happened and
		// their sequence.
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// For example tag "Ads" and message "banner pause X" give "Ads banner pause X".
			String line = item.tag + " " + item.msg;
			// String.matches must match the whole line, which is why the patterns end in ".*".
			if (line.matches(pattern)) {
				lines.add(line);
			}
		}
		return lines;
	}

	@Test
	public void startsWithGlViewAndBannerAtTheBottom() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		LinearLayout layout = (LinearLayout) content.getChildAt(1);
		assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
		// The mask drops any horizontal gravity bits, so only the vertical placement is compared.
		assertEquals(Gravity.BOTTOM, layout.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		assertEquals(content.getHeight(), layout.getHeight());
		AdView banner = (AdView) layout.getChildAt(0);
		// The banner's bottom edge equals the full layout height only if it sits flush at the
		// bottom of the screen.
		assertEquals(layout.getHeight(), banner.getBottom());
		// The banner measures 0 by 0 until loadAd runs, then its ad size times density, for
		// example 50 dp at density 2 giving 100 px, so a positive height shows that it was loaded.
		assertTrue(banner.getHeight() > 0);
	}

	@Test
	public void lifecycleReachesJPushAndBannerInOrder() {
		// Stopping logs nothing, and destroying reaches only the banner, so there is no JPush line
		// for either.
		game.pause().resume().pause().stop().destroy();
		assertEquals(Arrays.asList("JPush onPause", "Ads banner pause YOUR_BANNER_AD_UNIT_ID",
				"JPush onResume", "Ads banner resume YOUR_BANNER_AD_UNIT_ID",
				"JPush onPause", "Ads banner pause YOUR_BANNER_AD_UNIT_ID",
				"Ads banner destroy YOUR_BANNER_AD_UNIT_ID"), log("(JPush|Ads banner) .*"));
	}

	@Test
	public void showFullAdAlternatesAndReloadsTheOtherAd() {
		for (int i = 0; i < 3; i++) {
			IceBucketChallenge.showFullAd();
			// Idling after each call runs the posted work before the next call, so the three shows
			// cannot merge.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList(
				"Ads interstitial show YOUR_INTERSTITIAL_AD_UNIT_ID_1", "Ads interstitial loadAd YOUR_INTERSTITIAL_AD_UNIT_ID_2",
				"Ads interstitial show YOUR_INTERSTITIAL_AD_UNIT_ID_2", "Ads interstitial loadAd YOUR_INTERSTITIAL_AD_UNIT_ID_1",
				"Ads interstitial show YOUR_INTERSTITIAL_AD_UNIT_ID_1", "Ads interstitial loadAd YOUR_INTERSTITIAL_AD_UNIT_ID_2"),
				log("Ads interstitial .*"));
	}

	@Test
	public void deviceIdAndVersion() {
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setDeviceId("358240051111110");
		assertEquals("358240051111110", IceBucketChallenge.getDeviceID());
		// A null device ID is expected to fall back to the fixed name rather than return null.
		shadowOf(telephony).setDeviceId(null);
		assertEquals("DEVICE_ANDROID", IceBucketChallenge.getDeviceID());

		PackageManager pm = activity.getPackageManager();
		// Changing the recorded package info is enough for getVersion to read the new name.
		shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "2.0";
		assertEquals("2.0", IceBucketChallenge.getVersion());
	}

	@Test
	public void networkStateIsTheConnectedTypeOrMinusOne() {
		ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(ConnectivityManager.TYPE_WIFI, IceBucketChallenge.getNetworkState());
		// The network type stays Wi-Fi here, so -1 has to come from the disconnected state and not
		// from the type.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertEquals(-1, IceBucketChallenge.getNetworkState());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(-1, IceBucketChallenge.getNetworkState());
	}

	@Test
	public void openUrlStartsAViewIntentOrDoesNothingWithoutAnApp() {
		// With activity checks on, a start that no installed app can handle fails, and openUrl is
		// expected to start nothing rather than throw.
		shadowOf(activity.getApplication()).checkActivities(true);
		IceBucketChallenge.openUrl("https://example.com/challenge");
		assertNull(shadowOf(activity).getNextStartedActivity());

		// With checks off, the start is recorded even though nothing can resolve it, so its intent
		// can be read back.
		shadowOf(activity.getApplication()).checkActivities(false);
		IceBucketChallenge.openUrl("https://example.com/challenge");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://example.com/challenge"), view.getData());
	}

	@Test
	public void shareInEnglishOpensTheChooserWithScoreAndUrl() {
		IceBucketChallenge.share(42);
		// share posts its work through a handler, so nothing is started until the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.share_content1) + 42 + activity.getString(R.string.share_content2)
				+ activity.getString(R.string.share_url), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
