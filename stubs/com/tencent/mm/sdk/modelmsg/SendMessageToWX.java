// Stand-in for WeChat's SDK as the code imports it (see WXAPIFactory): a message to share; scene 0 is a chat,
// 1 the moments.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		public static final int TYPE = 2;

		public WXMediaMessage message;
		public int scene;

		public int getType() {
			return TYPE;
		}
	}
}
