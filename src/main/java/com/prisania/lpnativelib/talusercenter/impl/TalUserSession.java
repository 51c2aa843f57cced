/*
 * Sends the login SMS code and logs in with it through the API that TalSDK holds, so TalSDK.init
 * must have run first. Each SDK callback is turned into a ResultCall outcome. A success gives a
 * StringResp or the SDK's token response, and every SDK error is mapped by toErrorResp.
 */
package com.prisania.lpnativelib.talusercenter.impl;

import android.app.Activity;

import com.prisania.lpnativelib.talusercenter.data.ErrorResp;
import com.prisania.lpnativelib.talusercenter.data.LoginModel;
import com.prisania.lpnativelib.talusercenter.data.StringResp;
import com.prisania.lpnativelib.talusercenter.listener.ResultCall;
import com.tal.user.fusion.entity.TalAccErrorMsg;
import com.tal.user.fusion.entity.TalAccResp;
import com.tal.user.fusion.http.TalAccApiCallBack;

/**
 * SMS-code login through the sign-in SDK; SDK errors reach the caller as ErrorResp.
 */
public class TalUserSession {
    private static final TalUserSession INSTANCE = new TalUserSession();

    public static TalUserSession get() {
        return INSTANCE;
    }

    public void sendSmsCode(Activity activity, String phone, ResultCall<StringResp> call) {
        // getOriginalApi is null until TalSDK.init has run.
        TalSDK.get().getOriginalApi().sendSmsCode(phone, new TalAccApiCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                // The SDK's success text is dropped; the caller only learns that the code was
                // sent.
                call.onSuccess(new StringResp());
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                call.onError(toErrorResp(errorMsg));
            }
        });
    }

    public void loginByCode(Activity activity, LoginModel model, ResultCall<TalAccResp.TokenResp> call) {
        TalSDK.get().getOriginalApi().loginBySmsCode(model.getPhone(), model.getCode(),
                new TalAccApiCallBack<TalAccResp.TokenResp>() {
                    @Override
                    public void onSuccess(TalAccResp.TokenResp tokenResp) {
                        call.onSuccess(tokenResp);
                    }

                    @Override
                    public void onError(TalAccErrorMsg errorMsg) {
                        call.onError(toErrorResp(errorMsg));
                    }
                });
    }

    private static ErrorResp toErrorResp(TalAccErrorMsg errorMsg) {
        // A null SDK error still produces an ErrorResp, with a null msg, so the caller shows no
        // message.
        return new ErrorResp(errorMsg == null ? null : errorMsg.msg);
    }
}
