package com.android.dingtalk.share.ddsharemodule.message;

/**
 * Stand-in for the DingTalk share/sign-in SDK's request base (the SDK is not served here).
 */
public abstract class BaseReq {
    public String mTransaction;

    public abstract int getType();

    /** Whether the request is complete enough to send. */
    public abstract boolean checkArgs();
}
