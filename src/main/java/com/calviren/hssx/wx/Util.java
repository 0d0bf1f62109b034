/*
 * Converts a Bitmap into a byte array held in memory.
 */
package com.calviren.hssx.wx;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
	
	// 把图片压缩成字节，需要时回收图片
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 is ignored.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
