package com.android.dingtalk.share.ddsharemodule.message;

/**
 * Stand-in for the DingTalk share/sign-in SDK's web page link (the SDK is not served here).
 */
public class DDWebpageMessage {
    public String mUrl;
}
