// Plain stand-in for the sign-in SDK (com.tal.user.fusion), written from the app's calls; not the SDK itself.
package com.tal.user.fusion.http;

import com.tal.user.fusion.entity.TalAccErrorMsg;

public abstract class TalAccApiCallBack<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(TalAccErrorMsg errorMsg);
}
