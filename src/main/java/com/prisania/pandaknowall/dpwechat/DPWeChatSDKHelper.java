/*
 * Wraps the WeChat Open SDK for one-time subscription messages, image and URL sharing,
 * mini-program launches, payment and opening the WeChat app, all through one static IWXAPI handle.
 * Initialize must run first: it creates and registers that handle with the AppID from
 * DPWeChatSDKConfig, and the request methods use it. Each public request method tags the shared
 * request state in DPWeChatSDKConfig, builds the matching SDK request object and passes it to
 * sendReq. Image and URL shares go through private helpers that decode or download a bitmap, scale
 * a thumbnail and compress it to PNG. Launch data handed over from WeChat is kept here, with a
 * flag marking it unread.
 */
package com.prisania.pandaknowall.dpwechat;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.prisania.lpnativelib.helper.ActivityHelper;
import com.prisania.lpnativelib.util.EasyLog;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class DPWeChatSDKHelper {
    /**
     * Created in Initialize and null until then, so calling a request method first throws
     * NullPointerException.
     */
    private static IWXAPI _iWXAPI;

    /**
     * Last non-empty launch payload received, and whether it has been read since it was stored.
     */
    private static String _weChatLaunchAppData = "";
    private static boolean _hasNewWeChatLaunchAppData = false;

    public static void Initialize(String sdkConfig) {
        // Reads AppID() at call time, so DPWeChatSDKConfig.InitializeSDKConfig must already have
        // run for the configured ID to replace the seeded one. The third argument asks the SDK to
        // check the app signature.
        _iWXAPI = WXAPIFactory.createWXAPI(ActivityHelper.INSTANCE.getCurrentActivity(), DPWeChatSDKConfig.AppID(), true);

        _iWXAPI.registerApp(DPWeChatSDKConfig.AppID());

        EasyLog.Companion.getDEFAULT().e("DPWeChatSDKHelper IsWeChatAppInstalled " + _iWXAPI.isWXAppInstalled());
    }

    public static void OneTimeSubscriptionMessage() {
        DPWeChatSDKConfig.CurrentRequestType = DPWeChatSDKConfig.OneTimeSubscriptionMessageRequestType;
        DPWeChatSDKConfig.HasResponse = false;

        // Minimum WeChat API level that supports one-time subscription messages
        if (_iWXAPI.getWXAppSupportAPI() >= 620756998) {
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            // scene is a random value from 0 to 254 and reserved is a random 100-character string
            // of letters and digits, so each request carries fresh values.
            req.scene = DPWeChatSDKUtils.GetRandomInteger(255);
            req.templateID = DPWeChatSDKConfig.TemplateID();
            req.reserved = DPWeChatSDKUtils.GetRandomIntegerAndLetter(100);
            _iWXAPI.sendReq(req);
        } else {
            // Older WeChat versions get no request at all, and the request type set above is
            // cleared again so nothing stays pending.
            CheckActionBackFromWeChatApp();
        }
    }

    /**
     * Resets both request and response type to empty strings, marking that no WeChat operation is
     * pending. HasResponse is left as it is.
     */
    public static void CheckActionBackFromWeChatApp() {
        DPWeChatSDKConfig.CurrentRequestType = "";
        DPWeChatSDKConfig.CurrentResponseType = "";
    }

    /**
     * The image variants set only the request type here. The private ShareImage then resets
     * HasResponse, decodes the Base64 and sends to the chat scene (WXSceneSession), while the
     * Moments variant uses WXSceneTimeline.
     */
    public static void ShareImageToFriend(String imageByteArrayBase64) {
        DPWeChatSDKConfig.CurrentRequestType = DPWeChatSDKConfig.ShareToFriendRequestType;
        ShareImage(imageByteArrayBase64, SendMessageToWX.Req.WXSceneSession);
    }

    public static void ShareImageToMoments(String imageByteArrayBase64) {
        DPWeChatSDKConfig.CurrentRequestType = DPWeChatSDKConfig.ShareToMomentsRequestType;
        ShareImage(imageByteArrayBase64, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Downloads the image synchronously on the calling thread. If the download or decode fails,
     * nothing is sent and only a debug log is written, although the request type has already been
     * set.
     */
    public static void ShareImageUrlToFriend(String imageUrl) {
        DPWeChatSDKConfig.CurrentRequestType = DPWeChatSDKConfig.ShareToFriendRequestType;
        ShareImageUrl(imageUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public static void ShareImageUrlToMoments(String imageUrl) {
        DPWeChatSDKConfig.CurrentRequestType = DPWeChatSDKConfig.ShareToMomentsRequestType;
        ShareImageUrl(imageUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * These reset HasResponse themselves because ShareUrl, unlike ShareImage and ShareImageUrl,
     * does not.
     */
    public static void ShareUrlToFriend(String title, String description, String webpageUrl, String thumbnailImageUrl) {
        DPWeChatSDKConfig.CurrentRequestType = DPWeChatSDKConfig.ShareToFriendRequestType;
        DPWeChatSDKConfig.HasResponse = false;
        ShareUrl(title, description, webpageUrl, thumbnailImageUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public static void ShareUrlToMoments(String title, String description, String webpageUrl, String thumbnailImageUrl) {
        DPWeChatSDKConfig.CurrentRequestType = DPWeChatSDKConfig.ShareToMomentsRequestType;
        DPWeChatSDKConfig.HasResponse = false;
        ShareUrl(title, description, webpageUrl, thumbnailImageUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void OpenWeChatMiniProgram(String miniProgramID, String path) {
        DPWeChatSDKConfig.CurrentRequestType = DPWeChatSDKConfig.OpenWeChatMiniProgramRequestType;
        DPWeChatSDKConfig.HasResponse = false;

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramID; // 填小程序原始id
        req.path = path;               // 拉起小程序页面的可带参路径
        // Always targets the released build of the mini-program, not a trial or development build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        _iWXAPI.sendReq(req);
    }

    private static void ShareImage(String imageByteArrayBase64, int scene) {
        DPWeChatSDKConfig.HasResponse = false;
        // Base64.decode with DEFAULT flags throws IllegalArgumentException on malformed input, so
        // a bad string aborts before any request is built.
        ShareImageBySceneWithByteArray(DPWeChatSDKUtils.GetDecodedByteArray(imageByteArrayBase64), scene);
    }

    private static void ShareImageUrl(String imageUrl, int scene) {
        DPWeChatSDKConfig.HasResponse = false;
        Bitmap shareImageBitmap = DPWeChatSDKUtils.GetBitmapByImageUrl(imageUrl);
        if (shareImageBitmap != null) {
            ShareImageBySceneWithBitmap(shareImageBitmap, scene);
        } else {
            EasyLog.Companion.getDEFAULT().d("DPWeChatSDKHelper", "Share image url bitmap is null!");
        }
    }

    private static void ShareImageBySceneWithByteArray(byte[] imageByteArray, int scene) {
        Bitmap shareImageBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
        ShareImageBySceneWithBitmap(shareImageBitmap, scene);
    }

    private static void ShareImageBySceneWithBitmap(Bitmap shareImageBitmap, int scene) {
        WXImageObject shareImageObject = new WXImageObject(shareImageBitmap);

        WXMediaMessage shareImageMediaMessage = new WXMediaMessage();
        shareImageMediaMessage.mediaObject = shareImageObject;
        // The thumbnail must be scaled before the source bitmap is recycled on the next line,
        // because scaling a recycled bitmap fails. The aspect ratio is not kept: for example, a
        // 1080x1920 image becomes a 150x150 thumbnail.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(shareImageBitmap, 150, 150, true);
        shareImageBitmap.recycle();
        // Passing true recycles the thumbnail once it has been compressed to PNG bytes.
        shareImageMediaMessage.thumbData = DPWeChatSDKUtils.ConvertBitmapToByteArray(thumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp serves as the transaction id, so requests made in different
        // milliseconds get distinct ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = shareImageMediaMessage;
        req.scene = scene;
        _iWXAPI.sendReq(req);
    }

    private static void ShareUrl(String title, String description, String webURL, String thumbImageUrl, int scene) {
        WXWebpageObject shareWebpageObject = new WXWebpageObject();
        shareWebpageObject.webpageUrl = webURL;

        WXMediaMessage shareWebMediaMessage = new WXMediaMessage(shareWebpageObject);
        shareWebMediaMessage.title = title;
        shareWebMediaMessage.description = description;

        Bitmap thumbImageBitmap = DPWeChatSDKUtils.GetBitmapByImageUrl(thumbImageUrl);

        // A missing thumbnail does not stop the share; the message goes out without thumbData.
        if (thumbImageBitmap == null) {
            Log.d("DPWeChatSDKHelper", "Share url thumb image bitmap is null!");
        } else {
            // Same scale-then-recycle order as the image path, but at 100x100.
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(thumbImageBitmap, 100, 100, true);
            thumbImageBitmap.recycle();
            shareWebMediaMessage.thumbData = DPWeChatSDKUtils.ConvertBitmapToByteArray(thumbBitmap, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = shareWebMediaMessage;
        req.scene = scene;

        _iWXAPI.sendReq(req);
    }

    public static boolean IsWeChatAppInstalled() {
        return _iWXAPI.isWXAppInstalled();
    }

    public static void OpenWeChatApp() {
        Intent intent = new Intent();
        // Explicit component for WeChat's launcher activity, and NEW_TASK starts it in its own
        // task. If that package is not installed, Android throws ActivityNotFoundException.
        ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        ActivityHelper.INSTANCE.getCurrentActivity().startActivityForResult(intent, 0);
    }

    public static void SetWeChatOpenLaunchAppData(String wechatOpenLaunchAppData) {
        // Null or empty input is ignored, so earlier data and its flag survive. For example,
        // setting "a" and then "" still leaves "a" pending.
        if (wechatOpenLaunchAppData != null  && !wechatOpenLaunchAppData.isEmpty()){
            _weChatLaunchAppData = wechatOpenLaunchAppData;
            _hasNewWeChatLaunchAppData = true;
        }
    }

    public static String GetWeChatLaunchAppData() {
        // Reading clears the flag but keeps the data. After setting "a", the first Get returns "a"
        // and HasNewWeChatLaunchAppData turns false, yet a second Get still returns "a".
        _hasNewWeChatLaunchAppData = false;
        return _weChatLaunchAppData;
    }

    public static boolean HasNewWeChatLaunchAppData() {
        return _hasNewWeChatLaunchAppData;
    }

    public static void pay(String partnerId,
                           String prepayId,
                           String nonceStr,
                           String sign,
                           String timeStamp,
                           String packageValue){
        // appId comes from DPWeChatSDKConfig, and every other field is copied unchanged from the
        // arguments into the PayReq.
        DPWeChatSDKConfig.HasResponse = false;
        PayReq request = new PayReq();

        request.appId = DPWeChatSDKConfig.AppID();
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.sign = sign;
        request.timeStamp = timeStamp;
        request.packageValue = packageValue;

        _iWXAPI.sendReq(request);
    }
}
