/*
 * Shares to WeChat through its open SDK. InitShare creates and registers the IWXAPI instance,
 * which the two share methods need. InviteFriends sends a webpage link with a bundled asset image
 * as its thumbnail. WXShare sends an image file, with a thumbnail made by scaling to 1000 pixels
 * high, recompressing as JPEG, then scaling to 150x150 and finally to 50x50. Both share methods
 * first check that WeChat is installed; if it is not, they notify Unity's "WXShare" object through
 * its "CallBack" method and return. The static ShareID records which share last passed that check.
 */
package com.calviren.hssx.wx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WxShare {
	    private IWXAPI api;  
	    /**
	     * The same id is used both to create the API instance and to register it.
	     */
	    private static String APP_ID = "YOUR_WX_APP_ID";
		/**
		 * Static, so it is shared by all instances and holds the name of the last share method
		 * that got past the install check.
		 */
		public static String ShareID;

		/**
		 * These fields are scratch values written by compressImage; the defaults of 60 are
		 * overwritten on its first call.
		 */
		float fsize = 0;
	    float fsize1 = 0;
	    int quality = 0;
	    int newHeight = 60;
	    int newWidth = 60;
	    int width;
	    int height;
	    int THUMB_SIZE = 150;
	    /**
	     * For type "img" at millisecond 123 this gives "img123"; a null type gives just the
	     * milliseconds.
	     */
	    private String buildTransaction(final String type) {  
	        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();  
	    }
	    
	    Activity toastActivity;
	    Handler toastHandler = new Handler(){
	    	public void handleMessage(android.os.Message msg) {
	    		Toast.makeText(toastActivity, "xx", Toast.LENGTH_LONG).show();
	    	};
	    };
	    
	    /**
	     * The API is created on the calling thread, but registration is posted to the UI thread
	     * and may complete after this method returns.
	     */
	    public void InitShare(Activity c){  
	        // 通过WXAPIFactory工厂，获取IWXAPI的实例
	        api = WXAPIFactory.createWXAPI(c, APP_ID);  
	        c.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					api.registerApp(APP_ID);
				}
			});
	        
	    }   

	    @SuppressLint("NewApi") public void InviteFriends(Activity a, String url){
	    	Log.e("xxxxxxxxxxxxxxx", "eeeeeeeeeeeeee1111111111"+ShareID);
	    	 // 检查手机或者模拟器是否安装了微信  
	        if (!api.isWXAppInstalled()) {  
	        	Log.e("t2", "yyzzzzz___dddd_______________"+
	        			!api.isWXAppInstalled());
	            // Returning here leaves ShareID unchanged.
	            UnityPlayer.UnitySendMessage("WXShare", "CallBack", "未安装微信！请先安装微信");
	            return ;  
	        }
	           
	        // Set before the asset is read, so it names this share even if building the request
	        // fails.
	        ShareID = "InviteFriends";
	        try {
	        	WXWebpageObject webpageObj = new WXWebpageObject(); 
	        	webpageObj.webpageUrl = url;
	        	WXMediaMessage msg = new WXMediaMessage(webpageObj); 
	        	msg.title = "活色生香";
	        	msg.description = "一起来玩活色生香吧";
	        	
	        	// If the asset cannot be opened or read, the IOException is caught below and no
	        	// request is sent.
	        	InputStream is = a.getAssets().open("send_img.jpg");
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				
				msg.thumbData = Util.bmpToByteArray(bitmap, true);
				
				SendMessageToWX.Req req = new SendMessageToWX.Req();  
	            req.transaction = buildTransaction("webpage");
	            req.message = msg;  
	            // Scene 0 here differs from the scene 1 used by WXShare.
	            req.scene = 0;  
	           
	            api.sendReq(req); 
	            
	                              
	        } catch (IOException e) {
				e.printStackTrace();
	        } 
	    }
	    
	    /**
	     * filename is used both as the full image path sent to WeChat and as the source that is
	     * decoded for the thumbnail.
	     */
	    public void WXShare(Activity c, final String filename){  
	        Log.e("t2", "yyzzzzz___dddd_______________");
	        // 检查手机或者模拟器是否安装了微信  
	        if (!api.isWXAppInstalled()) {  
	        	Log.e("t2", "yyzzzzz___dddd_______________"+
	        	!api.isWXAppInstalled());
	            UnityPlayer.UnitySendMessage("WXShare", "CallBack", "未安装微信！请先安装微信");
	            return ;  
	        }
	        
	        ShareID = "WXShare";
	    	 //初始化一个WXImageObject对象  
	        WXImageObject imgObj = new WXImageObject();  
	  
	        //设置图片路径  
	        imgObj.setImagePath(filename);  
	      
	        //初始化WXMediaMessage对象，并设置缩略图  
	        WXMediaMessage msg = new WXMediaMessage();  
	        // The full image is referenced by its path, so only the thumbnail bytes are built
	        // here.
	        msg.mediaObject = imgObj;  
	          
	        // 设置缩略图
	        Bitmap tempBmp = BitmapFactory.decodeFile(filename);  
	        
	        // 缩放并压缩图片
	        tempBmp = compressImage(tempBmp);  
	        
	        // 缩放到缩略图尺寸
	        Bitmap bmp = Bitmap.createScaledBitmap(tempBmp, THUMB_SIZE, THUMB_SIZE, true);  
	        // The 1000-pixel-high intermediate is recycled once the 150x150 copy exists, since
	        // only bmp is used afterwards.
	        tempBmp.recycle();  
	        // The 150x150 bitmap is scaled again, so the thumbnail finally sent is 50x50.
	        msg.thumbData = Util.bmpToByteArray(createBitmapThumbnail(bmp), true);  
	  
	        //构造一个Req  
	        SendMessageToWX.Req req = new SendMessageToWX.Req();
	        req.transaction = buildTransaction("img");  
	        req.message = msg;  
	        req.scene = 1;   
	          
	        // 调用api接口发送数据到微信  
	        api.sendReq(req);   
	    }  
	    /**
	     * Example: a 2000x1500 image gives newWidth = 2000*1000/1500 = 1333 by integer division,
	     * so the output is 1333x1000 with the aspect ratio kept. The result has been through JPEG
	     * quality 10.
	     */
	    private Bitmap compressImage(Bitmap image) {
			width = image.getWidth();
			height = image.getHeight();
			newHeight = 1000;
			newWidth = (width * newHeight) / height;
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap newbmp = Bitmap.createBitmap(image, 0, 0, width, height,
					matrix, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			newbmp.compress(Bitmap.CompressFormat.JPEG, 10, baos);
			// Integer division happens before the float store, so 5300 bytes gives 5.0, in whole
			// kilobytes.
			fsize = baos.toByteArray().length / 1024;
			System.out.println(">>>>>>>>>>>>>> size  :" + fsize);
			ByteArrayInputStream isBm = new ByteArrayInputStream(baos
					.toByteArray());
			// Decoding the compressed bytes back returns a bitmap that carries the JPEG quality-10
			// artifacts.
			return BitmapFactory.decodeStream(isBm, null, null);
		}
	    
	    /**
	     * Scales to 50x50 whatever the input aspect; from the 150x150 input each scale factor is
	     * 1/3.
	     */
	    public Bitmap createBitmapThumbnail(Bitmap bitMap) {  
	        int width = bitMap.getWidth();  
	        int height = bitMap.getHeight();  
	        // 设置想要的大小  
	        int newWidth = 50;  
	        int newHeight = 50;  
	        // 计算缩放比例  
	        float scaleWidth = ((float) newWidth) / width;  
	        float scaleHeight = ((float) newHeight) / height;  
	        // 取得想要缩放的matrix参数  
	        Matrix matrix = new Matrix();  
	        matrix.postScale(scaleWidth, scaleHeight);  
	        // 得到新的图片  
	        return Bitmap
					.createBitmap(bitMap, 0, 0, width, height, matrix, true);
		}
}
