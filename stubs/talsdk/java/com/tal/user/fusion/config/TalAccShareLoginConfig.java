// Plain stand-in for the sign-in SDK (com.tal.user.fusion), written from the app's calls; not the SDK itself.
package com.tal.user.fusion.config;

/**
 * Look of the one-key login page. The stand-in shows no page, so the values are only kept.
 */
public class TalAccShareLoginConfig {
    public int btnLoginColor;
    public int btnLoginRadius;
    public int protocolColor;
    public String privacyProtocolUrl;
    public String childrenAgreementUrl;
    public String userProtocolUrl;

    public TalAccShareLoginConfig setBtnLoginColor(int color) {
        btnLoginColor = color;
        return this;
    }

    public TalAccShareLoginConfig setBtnLoginRadius(int radiusPx) {
        btnLoginRadius = radiusPx;
        return this;
    }

    public TalAccShareLoginConfig setProtocolColor(int color) {
        protocolColor = color;
        return this;
    }

    public TalAccShareLoginConfig setPrivacyProtocolUrl(String url) {
        privacyProtocolUrl = url;
        return this;
    }

    public TalAccShareLoginConfig setChildrenAgreementUrl(String url) {
        childrenAgreementUrl = url;
        return this;
    }

    public TalAccShareLoginConfig setUserProtocolUrl(String url) {
        userProtocolUrl = url;
        return this;
    }
}
