/*
 * Hosts the cocos2d-x game screen, lays a bottom banner ad over it, and exposes static bridge
 * methods that forward device queries, purchases, full-screen ads and sharing to
 * IceBucketChallengeHelper or a share helper. onCreate must run first: it stores the application
 * context and this activity, initializes the helper, and picks ShareHelperForCn when the default
 * language contains "zh", or ShareHelperForEn otherwise. The same language test is repeated in
 * onNewIntent and share. Lifecycle callbacks forward to the helper and the banner, so the banner
 * built in onCreate must exist before pause, resume or destroy arrive.
 */
package com.cylara.icebucketchallenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class IceBucketChallenge extends Cocos2dxActivity implements IWeiboHandler.Response{
	
	static {
        // Loads the native game library when the class initializes, before any native method below
        // can be bound.
        System.loadLibrary("cocos2dcpp");
    }
	
	private AdView adView;
	
	public static IWXAPI mWeixinApi;
	private static Activity m_activity = null; 
	
	/**
	 * Holds the application context, not the activity, and stays null until onCreate runs, so
	 * getContext returns null before then.
	 */
	public static Context STATIC_REF = null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		STATIC_REF = getApplicationContext();
		m_activity = this;
		IceBucketChallengeHelper.init(m_activity);
		
		String lang = getLanguage();
		if (lang.contains("zh")) {
			ShareHelperForCn.init(m_activity, savedInstanceState);
		} else {
			ShareHelperForEn.init(m_activity, savedInstanceState);
		}
		
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.BOTTOM);
		// The layout fills the screen above the game view, and its bottom gravity puts the banner
		// along the lower edge.
		addContentView(layout, new LayoutParams(LayoutParams.FILL_PARENT, 
												LayoutParams.FILL_PARENT));
		
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);
		layout.addView(adView);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("IceBucketChallenge", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// The helper returns true to consume a result; as shown it always returns false, so super
		// always handles it.
		if (!IceBucketChallengeHelper.activityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String lang = getLanguage();
		if (lang.contains("zh")) {
			ShareHelperForCn.onNewIntent(intent);
		} else {
			ShareHelperForEn.onNewIntent(intent);
		}
	}
	
	/**
	 * adView is assigned only in onCreate, so pause, resume and destroy all rely on onCreate
	 * having completed.
	 */
	public void onPause() {
		IceBucketChallengeHelper.pause();
		adView.pause();
		super.onPause();
	}
	
	public void onResume(){
		super.onResume();
		IceBucketChallengeHelper.resume();
		adView.resume();
	}
	
	public void onDestroy() {
		adView.destroy();
		IceBucketChallengeHelper.destroy();
		super.onDestroy();
	}
	
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// IceBucketChallenge should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	
	public static Context getContext() {
		return STATIC_REF;
	}

	public static String  getDeviceID() {
		return IceBucketChallengeHelper.getDeviceID();
	}
	
	public static void openUrl(String url) {
		IceBucketChallengeHelper.openUrl(url);
	}
	
	public static String getVersion() {
		return IceBucketChallengeHelper.getVersion();
	}
	
	public static String getChannel() {
		return IceBucketChallengeHelper.getChannel();
	}
	
	public static String getLanguage() {
		return IceBucketChallengeHelper.getLanguage();
	}
	
	public static String getCountry() {
		return IceBucketChallengeHelper.getCountry();
	}
	
	public static int getNetworkState() {
		return IceBucketChallengeHelper.getNetworkState();
	}
	
	public static void pushScore(int score) {
	}
	
	public static void showLeaderBoards() {
	}
	
	/**
	 * The share target is chosen again at each call from the current default language, using the
	 * same "zh" test as onCreate.
	 */
	public static void share(int score) {
		String lang = getLanguage();
		if (lang.contains("zh")) {
			ShareHelperForCn.showShareDialog(score);
		} else {
			ShareHelperForEn.showShareDialog(score);
		}
	}
	
	public static void buyCommodity1() {
		IceBucketChallengeHelper.buyCommodity(1);
	}
	
	public static void buyCommodity2() {
		IceBucketChallengeHelper.buyCommodity(2);
	}
	
	public static void buyCommodity3() {
		IceBucketChallengeHelper.buyCommodity(3);
	}
	
	public static void showFullAd() {
		IceBucketChallengeHelper.showFullAd();
	}
	
	/**
	 * These are declared native, so their bodies must come from a loaded native library such as
	 * cocos2dcpp; calling one that is not bound throws UnsatisfiedLinkError.
	 */
	public static native void getCommodity1();
	public static native void getCommodity2();
	public static native void getCommodity3();
	public static native void shareSuccess();

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Weibo share results always go to the Chinese helper, which turns the error code into a
		// toast.
		ShareHelperForCn.onResponse(baseResp);
	}
}
