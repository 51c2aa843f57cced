/*
 * Receives callbacks from the WeChat open SDK and turns them into shared state. onCreate builds an
 * IWXAPI for the app ID and hands it the launching intent; the SDK then calls onReq or onResp on
 * this activity. onReq passes mini-program launch data to DPWeChatSDKHelper. onResp maps each
 * response kind to a string tag in the static DPWeChatSDKConfig.CurrentResponseType and then
 * closes the screen. A repeat is dropped while the static HasResponse flag is set, and
 * WXPayEntryActivity uses the same flag.
 */
package com.prisania.pandaknowall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prisania.lpnativelib.util.EasyLog;
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKConfig;
import com.prisania.pandaknowall.dpwechat.DPWeChatSDKHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private final String AppID = "YOUR_WECHAT_APP_ID";
    private static final String TAG = "WXEntryActivity";

    /**
     * Static, so every instance shares it, and onNewIntent uses whichever API object the latest
     * onCreate built.
     */
    private static IWXAPI _iWXAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The third argument turns off the SDK's signature check for this API object.
        _iWXAPI = WXAPIFactory.createWXAPI(this, AppID, false);
        // handleIntent parses the intent and calls back onReq or onResp on this handler.
        _iWXAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this,intent);

        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the newest intent rather than the one that
        // first started the activity.
        setIntent(intent);
        _iWXAPI.handleIntent(intent, this);

        // The screen closes after each new intent, even when onResp already returned early.
        this.finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // The instanceof check guards the cast below: a request with a matching type but a
        // different class is ignored instead of throwing ClassCastException.
        if (baseReq.getType()== ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX &&
                baseReq instanceof ShowMessageFromWX.Req
        ) {

            // 微信通过小程序打开app时的传递的数据
            DPWeChatSDKHelper.SetWeChatOpenLaunchAppData(((ShowMessageFromWX.Req)baseReq).message.messageExt);
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        EasyLog.Companion.getDEFAULT().d(TAG, "DPWeChatSDKConfig.HasResponse: " + DPWeChatSDKConfig.HasResponse);

        // Only the first response after HasResponse is cleared is handled. A repeat only closes
        // this screen.
        if (DPWeChatSDKConfig.HasResponse) {
            finish();
            return;
        }

        // Set before dispatch, so any later response is dropped until the flag is cleared, even if
        // this one matches no case below.
        DPWeChatSDKConfig.HasResponse = true;




        // Response types not listed below leave CurrentResponseType at its previous value.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp sendAuthResp = ((SendAuth.Resp) baseResp);

                // Any error code other than these three leaves CurrentResponseType unchanged.
                switch (sendAuthResp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        // 认证被否决
                        DPWeChatSDKConfig.CurrentResponseType = "AuthLoginDeniedResponseType";
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        // 用户取消
                        DPWeChatSDKConfig.CurrentResponseType = "AuthLoginCancelledResponseType";
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        // 接受并返回授权临时票据
                        DPWeChatSDKConfig.CurrentResponseType = "AuthLoginAcceptedResponseType";

                        String authCode = sendAuthResp.code;

                        break;
                }

                break;


            // The share result echoes the request type recorded earlier, for example
            // "ShareToMomentsRequestType" becomes "ShareToMomentsResponseType"; any other request
            // type leaves the response type unchanged.
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:

                if (DPWeChatSDKConfig.CurrentRequestType.equals("ShareToFriendRequestType")) {
                    DPWeChatSDKConfig.CurrentResponseType = "ShareToFriendResponseType";
                } else if (DPWeChatSDKConfig.CurrentRequestType.equals("ShareToMomentsRequestType")) {
                    DPWeChatSDKConfig.CurrentResponseType = "ShareToMomentsResponseType";
                }

                break;

            case ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE:

                SubscribeMessage.Resp subscribeMessageResp = (SubscribeMessage.Resp) baseResp;

                // 点击后的action为confirm时，可以获取openid。
                if (subscribeMessageResp.action.equals("confirm")) {
                    DPWeChatSDKConfig.CurrentResponseType = "OneTimeSubscriptionMessageConfirmedResponseType";

                    String oneTimeSubscriptionMessageOpenId = subscribeMessageResp.openId;
                }

                break;


            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:

                // 打开小程序后的【返回扩展信息】
                DPWeChatSDKConfig.CurrentResponseType = "OpenWeChatMiniProgramResponseType";

                String wechatMiniProgramExtMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;

                break;

            default:
                break;
        }

        // Runs only for the first response, because duplicates return before this point.
        EasyLog.Companion.getDEFAULT().d(TAG, "baseResp.getType(): " + baseResp.getType() + "| baseResp.errCode: " + baseResp.errCode);

        finish();
    }
}
