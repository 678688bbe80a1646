package com.sina.weibo.sdk.api.share;

import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMessage;

/** Stand-in for the Weibo SDK's request that shares a text (the SDK is served by no registry here). */
public class SendMessageToWeiboRequest extends BaseRequest {
	public WeiboMessage message;

	@Override
	void putMessage(Intent intent) {
		intent.putExtra("weibo.text", message.mediaObject.text);
	}
}
