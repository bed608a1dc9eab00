package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

/**
 * Stand-in for the DingTalk share/sign-in SDK's sign-in messages (the SDK is not served here):
 * the reply carries the authorization code.
 */
public class SendAuth {
    public static final int TYPE = 100;

    public static class Resp extends BaseResp {
        public String code;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("_dd_auth_code", code);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString("_dd_auth_code");
        }
    }
}
