package com.xdkj.dlna.bean;

/**
 * Stand-in for the DLNA casting library's MediaInfo, written from this app's calls: the media sent to a
 * renderer. The stand-in renderer plays uri; the name, id and type only describe it.
 */
public class MediaInfo {

    private String mMediaName;
    private String mMediaId;
    private String mUri;
    private int mMediaType;

    public void setMediaName(String mediaName) {
        mMediaName = mediaName;
    }

    public void setMediaId(String mediaId) {
        mMediaId = mediaId;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }
}
