package com.android.dingtalk.share.ddsharemodule.message;

/**
 * Stand-in for the DingTalk share/sign-in SDK's shared message (the SDK is not served here): a
 * title and text around a web page link.
 */
public class DDMediaMessage {
    public DDWebpageMessage mMediaObject;
    public String mTitle;
    public String mContent;
}
