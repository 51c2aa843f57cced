/*
 * Receives WeChat Pay results. onCreate builds an IWXAPI and hands it the launching intent. onResp
 * posts a pay response to the event bus only when DPWeChatSDKConfig.HasResponse is not already
 * set. That flag is shared with WXEntryActivity.
 */
package com.prisania.pandaknowall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.prisania.lpnativelib.util.EventBusUtils;
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKConfig;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

    /**
     * An instance field, unlike the static one in WXEntryActivity, so each instance keeps its own
     * API object.
     */
    private IWXAPI _iWXAPI;
    private final String AppID = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _iWXAPI = WXAPIFactory.createWXAPI(this, AppID);
        _iWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this,intent);

        super.onNewIntent(intent);
        setIntent(intent);
        _iWXAPI.handleIntent(intent, this);

        // The screen closes after each new intent, even when onResp already returned early.
        this.finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The flag is shared with WXEntryActivity, so a response either activity already consumed
        // blocks this one until the flag is cleared.
        if (DPWeChatSDKConfig.HasResponse) {
            finish();
            return;
        }

        DPWeChatSDKConfig.HasResponse = true;

        int type = baseResp.getType();
        // Other response types still set the flag but are not posted.
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 支付完成，通过EventBus发送支付结果
            EventBusUtils.INSTANCE.postEvent(baseResp);
        }

        finish();
    }
}
