package com.android.dingtalk.share.ddsharemodule.message;

/**
 * Stand-in for the DingTalk share/sign-in SDK's share messages (the SDK is not served here).
 */
public class SendMessageToDD {
    public static final int TYPE = 1;

    public static class Req extends BaseReq {
        public DDMediaMessage mMediaMessage;

        @Override
        public int getType() {
            return TYPE;
        }

        /** A shared link needs its URL. */
        @Override
        public boolean checkArgs() {
            return mMediaMessage != null && mMediaMessage.mMediaObject != null
                    && mMediaMessage.mMediaObject.mUrl != null && !mMediaMessage.mMediaObject.mUrl.isEmpty();
        }
    }

    public static class Resp extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}
