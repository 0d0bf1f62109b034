/*
 * Unity player activity that bridges calls from Unity to WeChat sharing and to the purchase SDK.
 * onCreate builds the WxShare helper and the IAPListener. init and Pay do not call the SDK
 * directly; they post messages to a Handler, which sets the app info and initialises Purchase, or
 * places an order. Pay also stores the Unity object and method names that UnitySendMessage uses. A
 * billing result therefore reaches the right script only after Pay has run.
 */
package com.calviren.hssx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calviren.hssx.wx.WxShare;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

public class MainActivity extends UnityPlayerActivity {
	WxShare wx;
	IAPListener listener;
	
	String runtimeScriptMethod;
	String gameObject;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wx = new WxShare();
		wx.InitShare(this);
		listener = new IAPListener(this);
	}
	
	public void InviteFriends(Activity a, String url) {
		wx.InviteFriends(a, url);
	}
	
	public void WXShare(Activity a, String file) {
		wx.WXShare(a, file);
	}
	
	/**
	 * The provider argument is what the handler later passes to order as the pay code.
	 */
	public void Pay(String provider, String platform, String appid, String appkey, String gameObject, String runtimeScriptMethod) {
		
		this.gameObject = gameObject;
		this.runtimeScriptMethod = runtimeScriptMethod;
		
		
		Message msg = new Message();
		// Here the constant selects the order branch in handler, not a finish notice.
		msg.what = IPlatform.MM_BILL_FINISH;
		msg.obj = provider;
		handler.sendMessage(msg);
	
	}
	
	/**
	 * App id and key travel in a map, and the handler reads them back by the keys "appid" and
	 * "appkey".
	 */
	public void init(String provider, String appid, String appkey) {
		
		HashMap map = new HashMap();
		map.put("appid", appid);
		map.put("appkey", appkey);
		
		Message msg = new Message();
		msg.what = IPlatform.MM_INIT_FINISH;
		msg.obj = map;
		handler.sendMessage(msg);
	}
	
	public void Exit() {
		finish();
	}
	
	/**
	 * gameObject and runtimeScriptMethod stay null until Pay has stored them.
	 */
	public void UnitySendMessage(String arg) {
		UnityPlayer.UnitySendMessage(gameObject, runtimeScriptMethod, arg);
	}
	
	/**
	 * Created during field initialisation, so it binds to the looper of the thread constructing
	 * the activity; posted requests run there in the order they were sent.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler () {
		
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			
			case IPlatform.MM_INIT_FINISH:
				Purchase purchase = Purchase.getInstance();
				
				HashMap data = (HashMap) msg.obj;
				System.out.println(data.get("appid")+ "===" + data.get("appkey"));
				
				purchase.setAppInfo((String)data.get("appid"), (String)data.get("appkey"));
				// The same listener later receives onBillingFinish for every order placed through
				// this activity.
				purchase.init(MainActivity.this, listener);
				
				break;
			case IPlatform.MM_BILL_FINISH:
				String payCode = (String)msg.obj;
				
				
                Purchase.getInstance().order(MainActivity.this, payCode, listener);  
				break;
			}
		};
	};
}
