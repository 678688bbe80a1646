package com.sina.weibo.sdk.api.share;

/** Stand-in for the Weibo SDK's reply: 0 success, 1 canceled, 2 failed with errMsg. */
public class BaseResponse {
	public int errCode;
	public String errMsg;
}
