/*
 * Holds the SDK's settings as a string-to-string map and exposes each one through a static getter,
 * next to static fields that track the pending request, its response and whether a response has
 * arrived. The map starts with only an AppID entry. InitializeSDKConfig replaces the whole map
 * from a JSON string. After that, each getter reads one key from whichever map is current and
 * returns null when the key is absent. DPWeChatSDKHelper reads AppID and TemplateID from here,
 * resets HasResponse as it starts requests, and sets CurrentRequestType for most of them.
 */
package com.prisania.pandaknowall.dpwechat;

import java.util.HashMap;

public class DPWeChatSDKConfig {
    /**
     * Keys looked up in the loaded map. The JSON passed to InitializeSDKConfig must use exactly
     * these spellings, since HashMap lookups are case-sensitive.
     */
    private final static String AppIDKey = "AppID";
    private final static String TemplateIDKey = "TemplateID";
    private final static String TestModeEnabledKey = "TestModeEnabled";
    private final static String UnityGameObjectNameKey = "UnityGameObjectName";
    private final static String LogMethodNameKey = "LogMethodName";

    private final static String OnOneTimeSubscriptionMessageConfirmedCallbackMethodNameKey = "OnOneTimeSubscriptionMessageConfirmedCallbackMethodName";
    private final static String OnOneTimeSubscriptionMessageCancelledCallbackMethodNameKey = "OnOneTimeSubscriptionMessageCancelledCallbackMethodName";

    private final static String OnAuthLoginAcceptedCallbackMethodNameKey = "OnAuthLoginAcceptedCallbackMethodName";
    private final static String OnAuthLoginCancelledCallbackMethodNameKey = "OnAuthLoginCancelledCallbackMethodName";
    private final static String OnAuthLoginDeniedCallbackMethodNameKey = "OnAuthLoginDeniedCallbackMethodName";

    private final static String OnOpenAppFromWeChatCallbackMethodNameKey = "OnOpenAppFromWeChatCallbackMethodName";

    private final static String OnShareSucceedCallbackMethodNameKey = "OnShareSucceedCallbackMethodName";

    private final static String OnWeChatMiniProgramOpenAppCallbackMethodNameKey = "OnWeChatMiniProgramOpenAppCallbackMethodName";

    // WeChat Pay Call back keys
    private final static String OnPaymentSucceedCallbackMethodNameKey = "OnPaymentSucceedCallbackMethodName";
    private final static String OnPaymentCancelledCallbackMethodNameKey = "OnPaymentCancelledCallbackMethodName";
    private final static String OnPaymentFailedCallbackMethodNameKey = "OnPaymentFailedCallbackMethodName";

    /**
     * Shared mutable request state written by DPWeChatSDKHelper. CurrentRequestType holds one of
     * the *RequestType constants below, or the empty string after CheckActionBackFromWeChatApp
     * clears it.
     */
    public static String CurrentRequestType  = "";
    public static String CurrentResponseType = "";

    /**
     * Reset to false by DPWeChatSDKHelper as each request is started.
     */
    public static boolean HasResponse = false;

    /**
     * Tag values stored in CurrentRequestType and CurrentResponseType to mark which WeChat
     * operation is pending and how it ended.
     */
    public static final String OneTimeSubscriptionMessageRequestType = "OneTimeSubscriptionMessageRequestType";
    public static final String OneTimeSubscriptionMessageConfirmedResponseType = "OneTimeSubscriptionMessageConfirmedResponseType";

    public static final String AuthLoginRequestType = "AuthLoginRequestType";
    public static final String AuthLoginAcceptedResponseType = "AuthLoginAcceptedResponseType";
    public static final String AuthLoginCancelledResponseType = "AuthLoginCancelledResponseType";
    public static final String AuthLoginDeniedResponseType = "AuthLoginDeniedResponseType";

    public static final String ShareToFriendRequestType = "ShareToFriendRequestType";
    public static final String ShareToMomentsRequestType = "ShareToMomentsRequestType";

    public static final String ShareToFriendResponseType  = "ShareToFriendResponseType";
    public static final String ShareToMomentsResponseType = "ShareToMomentsResponseType";

    public static final String OpenWeChatMiniProgramRequestType = "OpenWeChatMiniProgramRequestType";
    public static final String OpenWeChatMiniProgramResponseType = "OpenWeChatMiniProgramResponseType";

    public static final String PayRequestType = "PayRequestType";
    public static final String PayResponseType = "PayResponseType";

    private static HashMap<String, String> configDataHashMap = new HashMap<>();

    static {
        // Seeds AppID so AppID() returns a value even before InitializeSDKConfig runs. Once that
        // method replaces the map, this entry is gone unless the JSON also supplies AppID.
        configDataHashMap.put(AppIDKey, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Replaces the map rather than merging into it, so earlier keys, including the seeded AppID,
     * disappear. If the JSON fails to parse, the converter returns an empty map and every getter
     * then yields null.
     */
    public static void InitializeSDKConfig(String configData) {
        configDataHashMap = DPWeChatSDKUtils.ConvertJsonStringToHashMap(configData);
    }

    public static String AppID() {
        return configDataHashMap.get(AppIDKey);
    }

    public static String TemplateID() {
        return configDataHashMap.get(TemplateIDKey);
    }

    /**
     * Boolean.valueOf treats only a case-insensitive "true" as true. A missing key (null), "1" or
     * "yes" all give false.
     */
    public static boolean TestModeEnabled() {
        return Boolean.valueOf(configDataHashMap.get(TestModeEnabledKey));
    }

    public static String UnityGameObjectName() {
        return configDataHashMap.get(UnityGameObjectNameKey);
    }

    public static String LogMethodName() {
        return configDataHashMap.get(LogMethodNameKey);
    }

    /**
     * Each callback-name getter from here down returns the configured string for one event, or
     * null when the JSON omitted that key.
     */
    public static String OnOneTimeSubscriptionMessageConfirmedCallbackMethodName() {
        return configDataHashMap.get(OnOneTimeSubscriptionMessageConfirmedCallbackMethodNameKey);
    }

    public static String OnOneTimeSubscriptionMessageCancelledCallbackMethodName() {
        return configDataHashMap.get(OnOneTimeSubscriptionMessageCancelledCallbackMethodNameKey);
    }

    public static String OnAuthLoginAcceptedCallbackMethodName() {
        return configDataHashMap.get(OnAuthLoginAcceptedCallbackMethodNameKey);
    }

    public static String OnAuthLoginCancelledCallbackMethodName() {
        return configDataHashMap.get(OnAuthLoginCancelledCallbackMethodNameKey);
    }

    public static String OnAuthLoginDeniedCallbackMethodName() { return configDataHashMap.get(OnAuthLoginDeniedCallbackMethodNameKey); }

    public static String OnOpenAppFromWeChatCallbackMethodName() { return configDataHashMap.get(OnOpenAppFromWeChatCallbackMethodNameKey); }

    public static String OnShareSucceedCallbackMethodName() { return configDataHashMap.get(OnShareSucceedCallbackMethodNameKey); }

    public static String OnWeChatMiniProgramOpenAppCallbackMethodName() { return configDataHashMap.get(OnWeChatMiniProgramOpenAppCallbackMethodNameKey); }

    public static String OnPaymentSucceedCallbackMethodName() { return configDataHashMap.get(OnPaymentSucceedCallbackMethodNameKey); }
    public static String OnPaymentCancelledCallbackMethodName() { return configDataHashMap.get(OnPaymentCancelledCallbackMethodNameKey); }
    public static String OnPaymentFailedCallbackMethodName() { return configDataHashMap.get(OnPaymentFailedCallbackMethodNameKey); }
}
