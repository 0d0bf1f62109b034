/*
 * Handles WeChat SDK callbacks after a share, shows the outcome in a toast, reports it to Unity
 * and closes. Both onCreate and onNewIntent pass their intent to the static api, which calls back
 * into onResp. onResp sends WxShare.ShareID on success, or "fail" otherwise.
 */
package com.calviren.hssx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.calviren.hssx.wx.WxShare;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static and reassigned on each onCreate; onNewIntent assumes onCreate already set it.
     */
    private static IWXAPI api;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent when the instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    public void onReq(BaseReq req) {
        // Every request type reaches the default branch and is ignored.
        switch (req.getType()) {

            default:
                return;
        }
    }

    public void onResp(BaseResp resp) {
        String result = "";
        // 0 means success, -2 cancelled, -4 denied; any other code gets the generic text.
        switch (resp.errCode) {
            case 0:
                result = "分享成功";
                break;
            case -2:
                result = "分享取消";
                break;
            case -4:
                result = "分享被拒绝";
                break;
            default:
                result = "分享返回";
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();

        String shareResult = "";
        // Success is detected by matching the case 0 text, so both literals must stay identical.
        if (result.equals("分享成功")) {
            shareResult = WxShare.ShareID;
        } else {
            shareResult = "fail";
        }
        Log.e("t2" , "eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee" + shareResult);
        UnityPlayer.UnitySendMessage("WXShare", "CallBack", shareResult);//注意：该名称需要与Unity中脚本挂载的那个节点名称对应；
        // The activity closes after each response.
        finish();
    }
}
