package com.android.dingtalk.share.ddsharemodule;

import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

/**
 * Stand-in for the DingTalk share/sign-in SDK's API (the SDK is not served here): sendReq hands a
 * request to DingTalk; handleIntent turns DingTalk's reply intent into a call on the handler.
 */
public interface IDDShareApi {
    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IDDAPIEventHandler handler);
}
