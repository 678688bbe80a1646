package com.sina.weibo.sdk.api.share;

/** Stand-in for the Weibo SDK's handler types (the SDK is served by no registry here). */
public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
