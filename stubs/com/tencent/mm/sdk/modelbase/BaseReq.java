// Stand-in for WeChat's SDK as the code imports it (see WXAPIFactory): a request to or from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;

	public abstract int getType();
}
