/*
 * Receives results from the DingTalk share SDK. onCreate builds the API object and hands the
 * launching intent to it, with this activity as the handler for onReq and onResp. onResp shows a
 * toast for an auth or share outcome and then closes the activity.
 */
package com.obrario.bl.ddshare;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.obrario.bl.R;

import unnamed.ErrorReporter;

public class DDShareActivity extends Activity implements IDDAPIEventHandler {
    public IDDShareApi ddShareApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any exception from creating the API or handling the intent is caught and only
            // printed.
            ddShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", false);
            ddShareApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Incoming requests are ignored and do not finish the activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        int errorCode = baseResp.mErrCode;
        // 鉴权请求错误处理
        if (baseResp.getType() == 100 && baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            switch (errorCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // On success, the returned auth code is appended to the toast text.
                    Toast.makeText(this, getString(R.string.empower_success_code) + authResp.code, Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, R.string.empower_cancel, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, getString(R.string.empower_error) + baseResp.mErrStr, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // 分享请求错误处理
        else {
            switch (errorCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, R.string.share_cancel, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(this, getString(R.string.share_fail) + baseResp.mErrStr, Toast.LENGTH_SHORT).show();
                    // Only share failures are passed to ErrorReporter. Auth failures produce just
                    // a toast.
                    ErrorReporter.report(getString(R.string.share_fail) + baseResp.mErrStr);
                    break;
            }
        }
        // This runs after every branch of both switches, so any response closes the activity.
        finish();

    }
}
