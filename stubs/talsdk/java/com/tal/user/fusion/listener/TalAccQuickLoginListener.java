// Plain stand-in for the sign-in SDK (com.tal.user.fusion), written from the app's calls; not the SDK itself.
package com.tal.user.fusion.listener;

import com.tal.user.fusion.entity.TalAccErrorMsg;
import com.tal.user.fusion.entity.TalAccResp;

public interface TalAccQuickLoginListener {
    void onLoginSuccess(TalAccResp.TokenResp tokenResp);

    void onLoginFail(TalAccErrorMsg errorMsg);
}
