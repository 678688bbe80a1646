package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's API; WXAPIFactory makes it. */
public interface IWXAPI {
	void registerApp(String appId);

	int getWXAppSupportAPI();

	boolean sendReq(SendMessageToWX.Req req);
}
