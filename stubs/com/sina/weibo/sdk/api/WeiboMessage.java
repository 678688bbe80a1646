package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK's single message, which carries one text (the SDK is served by no registry here). */
public class WeiboMessage {
	public TextObject mediaObject;
}
