/*
 * Runs the game under a Chinese locale, where share opens a bottom sheet whose two buttons send
 * the score through Weibo or WeChat. The package manager plays the device: the versionCode of an
 * installed app is the API level the matching SDK class reads, so installing a package again with
 * another code steps that level between taps. Each channel starts its app with the message as
 * extras, which the tests read back from the started intent. Weibo replies come in as new intents
 * that are expected to raise a toast.
 */
package com.cylara.icebucketchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Gravity;

import com.tencent.mm.sdk.openapi.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class ShareHelperForCnTest {

	private ActivityController<IceBucketChallenge> game;
	private IceBucketChallenge activity;
	private String text;

	@Before
	public void start() {
		game = Robolectric.buildActivity(IceBucketChallenge.class).setup();
		activity = game.get();
		// The shared text without its ending: each channel appends its own suffix and the URL in
		// its own way.
		text = activity.getString(R.string.share_content1) + 42 + activity.getString(R.string.share_content2);
	}

	/** Installs an app in the package manager, as a device would have it. */
	private void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		// Installing the same package again replaces its info, which lets one test raise the API
		// level between taps.
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the sheet with share(42), taps a button, and returns what was started. */
	private Intent tap(int button) {
		IceBucketChallenge.share(42);
		idle();
		Dialog sheet = ShadowDialog.getLatestDialog();
		// Each tap first opens a new sheet with share(42), so every button press starts from a
		// fresh dialog.
		sheet.findViewById(button).performClick();
		idle();
		assertFalse(sheet.isShowing());
		// Null when the tap started nothing, as when the app is missing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void shareShowsTheSheetAtTheBottom() {
		IceBucketChallenge.share(42);
		idle();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		assertEquals(Gravity.BOTTOM, sheet.getWindow().getAttributes().gravity);
		assertNotNull(sheet.findViewById(R.id.button_share_weibo));
		assertNotNull(sheet.findViewById(R.id.button_share_pyq));
	}

	@Test
	public void weiboSendsByApiLevelAndItsReplyGivesAToast() {
		// With no Weibo app the level is -1, so the support check fails, nothing starts and only
		// the hint toast appears.
		assertNull(tap(R.id.button_share_weibo));
		assertEquals(activity.getString(R.string.weibosdk_not_support_api_hint), ShadowToast.getTextOfLatestToast());

		// At level 10350 the request carries text only; one level higher at 10351 the same text is
		// sent together with an image.
		install("com.sina.weibo", 10350);
		Intent single = tap(R.id.button_share_weibo);
		assertEquals("com.sina.weibo", single.getPackage());
		assertEquals(text + "点此接受挑战：" + activity.getString(R.string.share_url), single.getStringExtra("weibo.text"));
		assertFalse(single.hasExtra("weibo.image"));

		install("com.sina.weibo", 10351);
		Intent multi = tap(R.id.button_share_weibo);
		assertEquals(single.getStringExtra("weibo.text"), multi.getStringExtra("weibo.text"));
		assertNotNull(multi.getParcelableExtra("weibo.image"));

		String[] toasts = {activity.getString(R.string.share_success), activity.getString(R.string.share_canceled),
				activity.getString(R.string.share_failed) + ":auth"};
		for (int code = 0; code < 3; code++) {
			// A new intent with weibo.errCode is read as Weibo's reply: 0, 1 and 2 give success,
			// canceled and failed, the last followed by ":" and errMsg, for example share_failed +
			// ":auth".
			game.newIntent(new Intent().putExtra("weibo.errCode", code).putExtra("weibo.errMsg", "auth"));
			idle();
			assertEquals(toasts[code], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void weixinSendsThePageToTheTimelineOrAChatByApiLevel() {
		// This level sends to the timeline, while the level one below it makes the same tap go to
		// a single chat.
		install("com.tencent.mm", 0x21020001);
		Intent timeline = tap(R.id.button_share_pyq);
		assertEquals("com.tencent.mm", timeline.getPackage());
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.getIntExtra("wx.scene", -1));
		assertEquals(text + "点我接受挑战!", timeline.getStringExtra("wx.title"));
		assertEquals(activity.getString(R.string.share_url), timeline.getStringExtra("wx.webpageUrl"));
		// The thumbnail is a compressed bitmap, so it must not be empty.
		assertTrue(timeline.getByteArrayExtra("wx.thumbData").length > 0);

		install("com.tencent.mm", 0x21020000);
		assertEquals(SendMessageToWX.Req.WXSceneSession, tap(R.id.button_share_pyq).getIntExtra("wx.scene", -1));
	}
}
