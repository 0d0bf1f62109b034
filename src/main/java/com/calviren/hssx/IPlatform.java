/*
 * Holds the constants and the two-method contract for carrier billing. These are the provider
 * names, the status strings that form the part after "|" in the Unity result message, and the
 * integer codes used as Handler message types.
 */
package com.calviren.hssx;

import android.content.Context;

public interface IPlatform {

	//支付平台渠道
	public final static String Providers_CM = "中国移动";
	public final static String Providers_CU = "中国联通";
	public final static String Providers_CT = "中国电信";
	
	
	//支付状态
	public final static String NONE        = "0";
	/**
	 * IAPListener sends SUCCESS or FAILED according to the billing result code.
	 */
	public final static String SUCCESS     = "1";
	public final static String FAILED      = "2";
	public final static String CANCELLED   = "3";
	
	
	//中国移动
	public final static int MM_INIT_FINISH  = 10000;
	/**
	 * MainActivity posts these two values as Handler "what" codes to choose between SDK init and
	 * placing an order.
	 */
	public final static int MM_BILL_FINISH  = 10001;
	public final static int MM_QUERY_FINISH = 10002;
	public final static int MM_UNSUB_FINISH = 10003;
	
	//中国联通
	public final static int CU_INIT_FINISH  = 10004;
	public final static int CU_BILL_FINISH  = 10005;
	public final static int CU_QUERY_FINISH = 10006;
	public final static int CU_UNSUB_FINISH = 10007;
	
	
	//中国电信
	public final static int CT_INIT_FINISH  = 10008;
	public final static int CT_BILL_FINISH  = 10009;
	public final static int CT_QUERY_FINISH = 10010;
	public final static int CT_UNSUB_FINISH = 10011;
	
	
	//初始化
	public void init(Context context, String appid, String appkey);
	
	//支付
	public void pay(Context context, String provider, String payCode, String cpAppId, String cpTransId);

}
