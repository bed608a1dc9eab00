package com.android.dingtalk.share.ddsharemodule;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DingTalk share/sign-in SDK (DDShareApiFactory and the DingTalk app behind it),
 * which is not served here. It is a plain in-memory share service: a well-formed share request is
 * kept in the list of shared messages and answered the way DingTalk answers, with a reply intent
 * to the app's entry screen, <package>.ddshare.DDShareActivity; handleIntent reads such a reply
 * back into a BaseResp for the handler. No network, no DingTalk account.
 */
public class DDShareApiFactory {
    /** The messages shared through this service, oldest first. */
    public static final List<SendMessageToDD.Req> shared = new ArrayList<>();

    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext());
    }

    public static class Api implements IDDShareApi {
        public final Context context;

        public Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendMessageToDD.Req) || !req.checkArgs()) {
                return false;
            }
            shared.add((SendMessageToDD.Req) req);
            SendMessageToDD.Resp resp = new SendMessageToDD.Resp();
            resp.mErrCode = BaseResp.ErrCode.ERR_OK;
            resp.mTransaction = req.mTransaction;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent reply = new Intent().putExtras(bundle)
                    .setComponent(new ComponentName(context, context.getPackageName() + ".ddshare.DDShareActivity"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(reply);
            return true;
        }

        /** False when the intent carries no DingTalk reply. */
        @Override
        public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey(BaseResp.KEY_TYPE)) {
                return false;
            }
            BaseResp resp = extras.getInt(BaseResp.KEY_TYPE) == SendAuth.TYPE ? new SendAuth.Resp() : new SendMessageToDD.Resp();
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
