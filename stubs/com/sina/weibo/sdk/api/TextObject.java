package com.sina.weibo.sdk.api;

/** Stand-in for the Weibo SDK's text object (the SDK is served by no registry here). */
public class TextObject {
	public String text;
}
