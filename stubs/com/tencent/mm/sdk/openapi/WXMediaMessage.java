package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's media message (the SDK is served by no registry here). */
public class WXMediaMessage {
	public final WXWebpageObject mediaObject;
	public String title;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
