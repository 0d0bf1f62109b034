// Stand-in for WeChat's SDK as the code imports it (see WXAPIFactory): a shared message and its content.
package com.tencent.mm.sdk.modelmsg;

import android.content.Intent;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public interface IMediaObject {
		/** Puts this content into the Intent that goes to WeChat. */
		void putInto(Intent intent);
	}
}
