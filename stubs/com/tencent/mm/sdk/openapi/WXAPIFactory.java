package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Stand-in for the WeChat SDK (served by no registry here). It works against the WeChat app,
 * package com.tencent.mm: the installed app's versionCode is the API level it supports, 0 without
 * the app, and a request starts the app with its message as extras.
 */
public class WXAPIFactory {

	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredAppId;

			@Override
			public void registerApp(String appId) {
				registeredAppId = appId;
			}

			@Override
			public int getWXAppSupportAPI() {
				try {
					return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0).versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					return 0;
				}
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				if (getWXAppSupportAPI() == 0) {
					return false;
				}
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE);
				intent.putExtra("wx.appId", registeredAppId);
				intent.putExtra("wx.transaction", req.transaction);
				intent.putExtra("wx.scene", req.scene);
				intent.putExtra("wx.title", req.message.title);
				intent.putExtra("wx.webpageUrl", req.message.mediaObject.webpageUrl);
				intent.putExtra("wx.thumbData", req.message.thumbData);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
