/*
 * Backs the activity's static bridge with device queries, URL opening, toasts and two alternating
 * interstitial ads. init must be called first: it stores the activity that every other method
 * dereferences and starts loading both interstitials. UI work such as toasts and ad display is
 * posted to mHandler, so callers on other threads can use it. pause and resume hand the activity
 * to JPush.
 */
package com.cylara.icebucketchallenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

public class IceBucketChallengeHelper {
	
	final static String TAG = "IceBucketChallengeHelper";
	/**
	 * Bound to the looper of the thread that first loads this class, which in the shown flow is
	 * the main thread during onCreate.
	 */
	static Handler mHandler = new Handler();
	private static InterstitialAd mInterstitialAd2;
	private static InterstitialAd mInterstitialAd1;
	/**
	 * Picks which interstitial showFullAd uses next; false means ad 1.
	 */
	private static boolean mIsShowAd1 = false; 
	private static Activity m_activity = null; 
	
	public static void init(final Activity activity) {
		m_activity = activity;
		
		//load ad
		mInterstitialAd2 = new InterstitialAd(m_activity);
		mInterstitialAd2.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd2.loadAd(adRequest2);
        
        mInterstitialAd1 = new InterstitialAd(m_activity);
        mInterstitialAd1.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd1.loadAd(adRequest1);
	}
	
	/**
	 * Returns whether the result was consumed; always false, so the activity passes every result
	 * to super.
	 */
	public static boolean activityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
	
	public static void pause() {
		JPushInterface.onPause(m_activity);
	}
	
	public static void resume() {
		JPushInterface.onResume(m_activity);
	}
	
	public static void destroy() {
		
	}
	
	static void alert(final String message) {
		mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(m_activity, message, Toast.LENGTH_LONG).show();
            }
        });
	}
	
	public static String getDeviceID() {
		TelephonyManager telephonyManager = (TelephonyManager)m_activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonyManager.getDeviceId();
		// A null or empty id falls back to the fixed string DEVICE_ANDROID, so callers never get
		// null.
		if (deviceId == null || deviceId.length() == 0) {
			deviceId = "DEVICE_ANDROID";
		}
		return deviceId;
	}
	
	public static void openUrl(String url) {
		// Any failure, for example no installed app able to view the URI, is ignored and nothing
		// opens.
		try {
			Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
			m_activity.startActivity(it); 
		} catch (Exception e) {
			
		}
	}
	
	public static String getVersion() {
		// Returned unchanged if the package lookup throws.
		String verName = "1.0.1";
		try {
			verName = m_activity.getPackageManager().getPackageInfo(m_activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			
		}
		return verName;
	}
	
	public static String getChannel() {
		return "Channel_Google";
	}
	
	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
	public static String getCountry() {
		return Locale.getDefault().getCountry();
	}
	
	public static int getNetworkState() {
		ConnectivityManager cm = (ConnectivityManager) m_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			// Returns a ConnectivityManager type such as TYPE_MOBILE (0) or TYPE_WIFI (1); -1
			// means there is no active network that is connected or connecting.
			return networkInfo.getType();
		}
		return -1;
	}
	
	public static void showFullAd() {
		mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The first call sets the flag, shows ad 1 if loaded and reloads ad 2. The second
                // call clears the flag, shows ad 2 and reloads ad 1. An ad that has not loaded is
                // skipped without notice, yet the flag still flips and the other ad is still
                // reloaded.
                if (!mIsShowAd1) {
                	mIsShowAd1 = true;
                	if(mInterstitialAd1.isLoaded()) { 
                		mInterstitialAd1.show();
                	}
                	AdRequest adRequest = new AdRequest.Builder().build();
                	mInterstitialAd2.loadAd(adRequest);
                } else {
                	mIsShowAd1 = false;
                	if(mInterstitialAd2.isLoaded()) { 
                		mInterstitialAd2.show();
                	}
                	AdRequest adRequest = new AdRequest.Builder().build();
                	mInterstitialAd1.loadAd(adRequest);
                }
            }
        });
	}
	
	public static void buyCommodity(int commodityIndex) {
	}
}
