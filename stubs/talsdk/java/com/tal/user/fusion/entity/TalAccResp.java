// Plain stand-in for the sign-in SDK (com.tal.user.fusion), written from the app's calls; not the SDK itself.
package com.tal.user.fusion.entity;

/** Answers of the sign-in stand-in. */
public class TalAccResp {

    /** One-key login offer: the device's number, masked, and the carrier terms to show. */
    public static class CheckPhoneNumberLogin {
        public String phoneNumber;
        public String protocolName;
        public String protocolUrl;
    }

    /** A login code for the backend: {@code tal-login:<phone>:<nonce>}. */
    public static class TokenResp {
        public String code;
    }
}
