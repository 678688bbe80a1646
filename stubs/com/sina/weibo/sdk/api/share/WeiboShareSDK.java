package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Stand-in for the Weibo SDK (served by no registry here). It works against the Weibo app,
 * package com.sina.weibo: the installed app's versionCode is the API level it supports, requests
 * start the app with their message as extras, and its reply comes back as extras weibo.errCode and
 * weibo.errMsg.
 */
public class WeiboShareSDK {

	private static final String WEIBO_PACKAGE = "com.sina.weibo";

	public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public void registerApp() {
				Log.i("Weibo", "registerApp " + appKey);
			}

			@Override
			public boolean isWeiboAppSupportAPI() {
				return getWeiboAppSupportAPI() >= 0;
			}

			@Override
			public int getWeiboAppSupportAPI() {
				try {
					return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0).versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					return -1;
				}
			}

			@Override
			public void sendRequest(BaseRequest request) {
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE);
				intent.putExtra("weibo.appKey", appKey);
				intent.putExtra("weibo.transaction", request.transaction);
				request.putMessage(intent);
				context.startActivity(intent);
			}

			@Override
			public void handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
				if (intent.hasExtra("weibo.errCode")) {
					BaseResponse baseResp = new BaseResponse();
					baseResp.errCode = intent.getIntExtra("weibo.errCode", 0);
					baseResp.errMsg = intent.getStringExtra("weibo.errMsg");
					response.onResponse(baseResp);
				}
			}
		};
	}
}
