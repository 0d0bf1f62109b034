// Stand-in for WeChat's SDK as the code imports it (see WXAPIFactory): a web page to share.
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;

	public void putInto(Intent intent) {
		intent.putExtra("webpageUrl", webpageUrl);
	}
}
