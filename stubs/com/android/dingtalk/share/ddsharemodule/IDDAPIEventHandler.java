package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;

/**
 * Stand-in for the DingTalk share/sign-in SDK's reply handler (the SDK is not served here): the
 * app's DDShareActivity gets DingTalk's requests and replies through it.
 */
public interface IDDAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
