package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat SDK's web page object (the SDK is served by no registry here). */
public class WXWebpageObject {
	public String webpageUrl;
}
