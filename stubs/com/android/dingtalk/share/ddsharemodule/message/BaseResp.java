package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

/**
 * Stand-in for the DingTalk share/sign-in SDK's reply base (the SDK is not served here): the
 * result code and text, carried in the reply intent's extras.
 */
public abstract class BaseResp {
    public static final String KEY_TYPE = "_dd_command_type";

    public int mErrCode;
    public String mErrStr;
    public String mTransaction;

    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_COMM = -1;
        public static final int ERR_USER_CANCEL = -2;
        public static final int ERR_SENT_FAILED = -3;
        public static final int ERR_AUTH_DENIED = -4;
        public static final int ERR_UNSUPPORT = -5;
    }

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt("_dd_errcode", mErrCode);
        bundle.putString("_dd_errmsg", mErrStr);
        bundle.putString("_dd_transaction", mTransaction);
    }

    public void fromBundle(Bundle bundle) {
        mErrCode = bundle.getInt("_dd_errcode");
        mErrStr = bundle.getString("_dd_errmsg");
        mTransaction = bundle.getString("_dd_transaction");
    }
}
