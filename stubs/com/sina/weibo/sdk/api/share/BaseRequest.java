package com.sina.weibo.sdk.api.share;

import android.content.Intent;

/** Stand-in for the Weibo SDK's share request: puts its message into the intent for the Weibo app. */
public abstract class BaseRequest {
	public String transaction;

	abstract void putMessage(Intent intent);
}
