package com.prisania.lpnativelib.talusercenter;

import com.prisania.lpnativelib.talusercenter.impl.TalSDK;

/**
 * Entry point to the sign-in SDK wrapper.
 */
public class TalUCApi {
    public static TalSDK getTalSdk() {
        return TalSDK.get();
    }
}
