package com.sina.weibo.sdk.api.share;

import android.content.Intent;

/** Stand-in for the Weibo SDK's share API; WeiboShareSDK makes it. */
public interface IWeiboShareAPI {
	void registerApp();

	boolean isWeiboAppSupportAPI();

	int getWeiboAppSupportAPI();

	void sendRequest(BaseRequest request);

	void handleWeiboResponse(Intent intent, IWeiboHandler.Response response);
}
