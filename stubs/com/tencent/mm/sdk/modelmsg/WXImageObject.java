// Stand-in for WeChat's SDK as the code imports it (see WXAPIFactory): a picture file to share.
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	private String imagePath;

	public void setImagePath(String path) {
		imagePath = path;
	}

	public void putInto(Intent intent) {
		intent.putExtra("imagePath", imagePath);
	}
}
