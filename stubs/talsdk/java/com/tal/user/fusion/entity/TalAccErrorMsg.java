// Plain stand-in for the sign-in SDK (com.tal.user.fusion), written from the app's calls; not the SDK itself.
package com.tal.user.fusion.entity;

/** An error answered by the sign-in stand-in. */
public class TalAccErrorMsg {
    public final String msg;

    public TalAccErrorMsg(String msg) {
        this.msg = msg;
    }
}
