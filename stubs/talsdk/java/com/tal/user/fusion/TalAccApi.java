// Plain stand-in for the sign-in SDK (com.tal.user.fusion), written from the app's calls; not the SDK itself.
// No accounts and nothing remote: one-key login uses the number the device reports, SMS codes go to the log.
package com.tal.user.fusion;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.tal.user.fusion.config.TalAccShareLoginConfig;
import com.tal.user.fusion.entity.TalAccErrorMsg;
import com.tal.user.fusion.entity.TalAccResp;
import com.tal.user.fusion.http.TalAccApiCallBack;
import com.tal.user.fusion.listener.TalAccQuickLoginListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TalAccApi {
    /** Sent (with extra "msg") when the account is signed in elsewhere. */
    public static final String ACTION_LOGOUT = "com.tal.user.fusion.action.LOGOUT";
    public static final String TAG = "TalSignInStandIn";

    private final Context context;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();

    public TalAccApi(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Available only when the device reports its own number. */
    public void checkPhoneNumberLoginAvailable(Activity activity, TalAccApiCallBack<TalAccResp.CheckPhoneNumberLogin> callBack) {
        String phone = devicePhoneNumber();
        if (phone == null) {
            callBack.onError(new TalAccErrorMsg("本机号码不可用"));
            return;
        }
        TalAccResp.CheckPhoneNumberLogin info = new TalAccResp.CheckPhoneNumberLogin();
        info.phoneNumber = phone.substring(0, 3) + "****" + phone.substring(7);
        info.protocolName = "本机号码认证服务条款";
        info.protocolUrl = "about:blank";
        callBack.onSuccess(info);
    }

    /** Logs in the number the device reports. */
    public void phoneNumberLogin(Activity activity, TalAccShareLoginConfig config, TalAccQuickLoginListener listener) {
        String phone = devicePhoneNumber();
        if (phone == null) {
            listener.onLoginFail(new TalAccErrorMsg("本机号码不可用"));
        } else {
            listener.onLoginSuccess(token(phone));
        }
    }

    /** "Sends" a fresh 6-digit code for the phone by writing it to the log. */
    public void sendSmsCode(String phone, TalAccApiCallBack<String> callBack) {
        if (!isPhone(phone)) {
            callBack.onError(new TalAccErrorMsg("手机号格式不正确"));
            return;
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        synchronized (smsCodes) {
            smsCodes.put(phone, code);
        }
        Log.i(TAG, "SMS code for " + phone + ": " + code);
        callBack.onSuccess("验证码已发送");
    }

    /** Accepts only the last code sent to this phone, once. */
    public void loginBySmsCode(String phone, String code, TalAccApiCallBack<TalAccResp.TokenResp> callBack) {
        if (!isPhone(phone)) {
            callBack.onError(new TalAccErrorMsg("手机号格式不正确"));
            return;
        }
        boolean match;
        synchronized (smsCodes) {
            match = code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
            if (match) {
                smsCodes.remove(phone);
            }
        }
        if (match) {
            callBack.onSuccess(token(phone));
        } else {
            callBack.onError(new TalAccErrorMsg("验证码错误"));
        }
    }

    private TalAccResp.TokenResp token(String phone) {
        TalAccResp.TokenResp resp = new TalAccResp.TokenResp();
        resp.code = "tal-login:" + phone + ":" + Long.toHexString(random.nextLong());
        return resp;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** The device's 11-digit number (a leading +86/86 dropped), or null. */
    private String devicePhoneNumber() {
        String line;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            line = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
        if (line == null) {
            return null;
        }
        String digits = line.replaceAll("\\D", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return isPhone(digits) ? digits : null;
    }
}
