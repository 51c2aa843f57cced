// Plain stand-in for the sign-in SDK (com.tal.user.fusion), written from the app's calls; not the SDK itself.
package com.tal.user.fusion.config;

/**
 * Look of the one-key login page. The stand-in shows no page, so the values are ignored.
 */
public class TalAccShareLoginConfig {

    public TalAccShareLoginConfig setBtnLoginColor(int color) {
        return this;
    }

    public TalAccShareLoginConfig setBtnLoginRadius(int radiusPx) {
        return this;
    }

    public TalAccShareLoginConfig setProtocolColor(int color) {
        return this;
    }

    public TalAccShareLoginConfig setPrivacyProtocolUrl(String url) {
        return this;
    }

    public TalAccShareLoginConfig setChildrenAgreementUrl(String url) {
        return this;
    }

    public TalAccShareLoginConfig setUserProtocolUrl(String url) {
        return this;
    }
}
