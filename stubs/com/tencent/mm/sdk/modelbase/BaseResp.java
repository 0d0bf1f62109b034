// Stand-in for WeChat's SDK as the code imports it (see WXAPIFactory): WeChat's reply; errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public static final int ERR_UNKNOWN = -1;

	public int errCode;
}
