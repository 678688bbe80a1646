package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

/**
 * Stand-in for the Google Mobile Ads SDK's banner (the ad service is not rebuilt): once loaded it
 * shows as a solid bar of its ad size. Each call leaves a line in the Android log under the tag Ads.
 */
public class AdView extends View {

	private String adUnitId;
	private AdSize adSize;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner loadAd " + adUnitId);
		loaded = true;
		setBackgroundColor(0xFF2E7D32);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = loaded ? Math.round(adSize.width * density) : 0;
		int height = loaded ? Math.round(adSize.height * density) : 0;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	public void pause() {
		Log.i("Ads", "banner pause " + adUnitId);
	}

	public void resume() {
		Log.i("Ads", "banner resume " + adUnitId);
	}

	public void destroy() {
		Log.i("Ads", "banner destroy " + adUnitId);
	}
}
