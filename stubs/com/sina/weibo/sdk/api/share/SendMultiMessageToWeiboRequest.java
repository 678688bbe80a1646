package com.sina.weibo.sdk.api.share;

import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/** Stand-in for the Weibo SDK's request that shares a text and an image (the SDK is served by no registry here). */
public class SendMultiMessageToWeiboRequest extends BaseRequest {
	public WeiboMultiMessage multiMessage;

	@Override
	void putMessage(Intent intent) {
		intent.putExtra("weibo.text", multiMessage.textObject.text);
		intent.putExtra("weibo.image", multiMessage.imageObject.bitmap);
	}
}
