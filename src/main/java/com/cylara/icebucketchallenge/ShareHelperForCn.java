/*
 * Shares the player's score to Weibo or WeChat from a bottom dialog and turns Weibo results into
 * toasts. init must run first: it keeps the activity, casts it to the Weibo Response callback, and
 * creates and registers the WeChat API in IceBucketChallenge.mWeixinApi. The Weibo API is created
 * lazily on the first Weibo share, so init and onNewIntent forward Weibo responses only once it
 * exists. Responses come back through handleWeiboResponse to the activity's onResponse, which
 * calls onResponse here to pick the toast.
 */
package com.cylara.icebucketchallenge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import com.cylara.icebucketchallenge.wxapi.Util;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler.Response;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class ShareHelperForCn {
	
    public static final String SINA_APP_KEY        = "YOUR_SINA_APP_KEY";
    public static final String REDIRECT_URL        = "https://api.weibo.com/oauth2/default.html";
    
	public static final String WEIXIN_APP_KEY      = "YOUR_WEIXIN_APP_ID";
	/**
	 * Minimum WeChat API level, compared with the installed app in sendWeixinMessage to choose the
	 * timeline over a chat.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001; 
	
	static Activity m_activity = null; 
	private static Response m_response;
    private static IWeiboShareAPI  mWeiboShareAPI = null;
	
	public static void init(Activity activity, Bundle savedInstanceState) {
		// The activity must implement the Weibo Response interface, or this cast throws
		// ClassCastException.
		m_response = (Response) activity;
		m_activity = activity;
		
		// 通过WXAPIFactory工厂，获取IWXAPI的实例  
		IceBucketChallenge.mWeixinApi = WXAPIFactory.createWXAPI(m_activity, WEIXIN_APP_KEY, false);
		
		// 将应用的appId注册到微信  
		IceBucketChallenge.mWeixinApi.registerApp(WEIXIN_APP_KEY);
		
		// Both fields are static, so the Weibo API survives only within the same process; when the
		// activity is recreated there, its intent is passed to handleWeiboResponse.
		if (savedInstanceState != null && mWeiboShareAPI != null) {
			mWeiboShareAPI.handleWeiboResponse(m_activity.getIntent(), m_response);
		}
	}
	
	public static void onNewIntent(Intent intent) {
		// Null means no Weibo share was started in this process, so the intent is ignored.
		if (mWeiboShareAPI != null) {
			mWeiboShareAPI.handleWeiboResponse(intent, m_response);
		}
	}
	
	// 分享提示对话框  
    private static final Handler mHandler = new Handler();
	public static void showShareDialog(final int score) {
		 // Posted so the dialog is built on the handler's thread, the thread that first loaded
		 // this class.
		 mHandler.post(new Runnable() {
	        @Override
	        public void run() {
	        	final Dialog dlg = new Dialog(m_activity, R.style.MMTheme_DataSheet);
	    		LayoutInflater inflater = (LayoutInflater)m_activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    		View layout = inflater.inflate(R.layout.share_main_cn, null);
	    		// A minimum width wider than any screen makes the sheet stretch across the full
	    		// dialog width.
	    		layout.setMinimumWidth(10000);
	    		layout.findViewById(R.id.button_share_weibo).setOnClickListener(new OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				sendWeiboMessage(score);
	    				// Each button sends first and then dismisses the dialog; a touch outside
	    				// the dialog also closes it.
	    				dlg.dismiss();
	    			}
	    		});
	    		layout.findViewById(R.id.button_share_pyq).setOnClickListener(new OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				sendWeixinMessage(score);
	    				dlg.dismiss();
	    			}
	    		});
	    		Window w = dlg.getWindow();
	    		WindowManager.LayoutParams lp = w.getAttributes();
	    		lp.x = 0;
	    		// A large negative offset with bottom gravity keeps the sheet against the bottom
	    		// edge.
	    		lp.y = -1000;
	    		lp.gravity = Gravity.BOTTOM;
	    		dlg.onWindowAttributesChanged(lp);
	    		dlg.setCanceledOnTouchOutside(true);
	    		dlg.setContentView(layout);
	    		dlg.show();
	        }
		 });
	}
	
	public static void sendWeiboMessage(int score) {
		// Created and registered once, on the first Weibo share, then reused.
		if (mWeiboShareAPI == null) {
	        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(m_activity, SINA_APP_KEY);
	        mWeiboShareAPI.registerApp();
		}
		
		if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
	        int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
	        // Newer Weibo apps get the text plus the icon image; for example, a reported level of
	        // 10350 falls back to text only.
	        if (supportApi >= 10351 ) {
	        	sendWeiboMultiMessage(score);
	        } else {
	        	sendWeiboSingleMessage(score);
	        }
		} else {
			// If the Weibo app is missing or lacks API support, only a hint toast is shown.
			IceBucketChallengeHelper.alert(m_activity.getString(R.string.weibosdk_not_support_api_hint));
		}
	}
	
	public static void onResponse(BaseResponse baseResp) {
        // Codes 0, 1 and 2 map to success, cancel and failure toasts, with the error message added
        // on failure; any other code shows nothing.
        switch (baseResp.errCode) {
        case 0:
        	IceBucketChallengeHelper.alert(m_activity.getString(R.string.share_success));
            break;
        case 1:
        	IceBucketChallengeHelper.alert(m_activity.getString(R.string.share_canceled));
            break;
        case 2:
        	IceBucketChallengeHelper.alert(m_activity.getString(R.string.share_failed) + ":" + baseResp.errMsg);
            break;
        default:
        	break;
        }
	}
	
	private static void sendWeiboMultiMessage(int score) {
		// 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // For score 42 the text is share_content1, "42", share_content2, the fixed Chinese prompt,
        // then the share URL.
        textObject.text = m_activity.getString(R.string.share_content1) + score + m_activity.getString(R.string.share_content2) + "点此接受挑战：" + m_activity.getString(R.string.share_url);
        
        // 2. 初始化从第三方到微博的消息请求
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(m_activity.getResources(), R.drawable.icon);
        imageObject.setImageObject(bitmap);
        weiboMessage.textObject = textObject;
        weiboMessage.imageObject = imageObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds becomes the transaction string, giving each request its
        // own id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        
        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);		
	}
	
	private static void sendWeiboSingleMessage(int score) {
		// 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();
        TextObject textObject = new TextObject();
        textObject.text = m_activity.getString(R.string.share_content1) + score + m_activity.getString(R.string.share_content2) + "点此接受挑战：" + m_activity.getString(R.string.share_url);
        // Text only: the single-message request carries one media object, so no image is attached.
        weiboMessage.mediaObject = textObject;
        
        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        
        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);
	}
	
	public static void sendWeixinMessage(int score) {
	    // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        // Requires init to have run, since mWeixinApi is set there; the shared link is the
        // share_url string.
        webpage.webpageUrl = m_activity.getString(R.string.share_url);

	    // 用WXWebpageObject对象初始化一个WXMediaMessage对象  
	    WXMediaMessage msg = new WXMediaMessage(webpage);
	    msg.title = m_activity.getString(R.string.share_content1) + score + m_activity.getString(R.string.share_content2) + "点我接受挑战!";
	    
	    Bitmap bmp = BitmapFactory.decodeResource(m_activity.getResources(), R.drawable.icon);
	    // The icon is PNG-encoded into thumbData as the link preview image.
	    msg.thumbData = Util.bmpToByteArray(bmp, Bitmap.CompressFormat.PNG, true);  
	   
	    // 构造一个Req  
	    SendMessageToWX.Req req = new SendMessageToWX.Req();
	    req.transaction = String.valueOf(System.currentTimeMillis());
	    req.message = msg;
	    
	    // 判断是否支持朋友圈
	    if (IceBucketChallenge.mWeixinApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION) { 
	    	// Posts to the timeline when the installed WeChat reports at least
	    	// TIMELINE_SUPPORTED_VERSION, otherwise to a single chat.
	    	req.scene = SendMessageToWX.Req.WXSceneTimeline; 
	    } else { 
	    	req.scene = SendMessageToWX.Req.WXSceneSession; 
	    }
	    
	    // 调用api接口发送数据到微信  
	    IceBucketChallenge.mWeixinApi.sendReq(req);
	}
}
