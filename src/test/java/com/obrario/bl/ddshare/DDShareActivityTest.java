/*
 * Drives DDShareActivity with DingTalk reply bundles, then checks the toast it shows and that it
 * finishes. Each reply fills a BaseResp subclass's error code and text, writes it into a Bundle
 * with toBundle, and wraps that as intent extras. assertReply only calls create(), so the activity
 * must read the reply, show the toast and finish within onCreate. The first test lets
 * DingTalkShareUtil.shareLink produce the intent instead, which it expects to target
 * DDShareActivity.
 */
package com.obrario.bl.ddshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DingTalkShareUtil;

@RunWith(RobolectricTestRunner.class)
public class DDShareActivityTest {

    @Test
    public void sharedLinkReplyShowsSharedAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DingTalkShareUtil.shareLink(DDShareApiFactory.createDDShareApi(host, "id", true), host, "http://127.0.0.1:8094/share?meetingNumber=1", "Plan");
        // The intent started through the application context is taken from the shadow's queue and
        // replayed as the reply.
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DDShareActivity.class.getName(), reply.getComponent().getClassName());
        assertReply(reply, "Shared");
    }

    @Test
    public void eachReplyShowsItsToastAndCloses() {
        // The OK auth toast carries the auth code, a failure carries the error text, and a cancel
        // shows neither.
        assertReply(auth(BaseResp.ErrCode.ERR_OK, null, "c42"), "Authorized, code: c42");
        assertReply(auth(BaseResp.ErrCode.ERR_USER_CANCEL, null, null), "Authorization cancelled");
        assertReply(auth(BaseResp.ErrCode.ERR_AUTH_DENIED, "denied", null), "Authorization failed: denied");
        assertReply(share(BaseResp.ErrCode.ERR_USER_CANCEL, null), "Share cancelled");
        assertReply(share(BaseResp.ErrCode.ERR_SENT_FAILED, "offline"), "Share failed: offline");
    }

    private static Intent auth(int code, String text, String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = authCode;
        return reply(resp, code, text);
    }

    private static Intent share(int code, String text) {
        return reply(new SendMessageToDD.Resp(), code, text);
    }

    private static Intent reply(BaseResp resp, int code, String text) {
        resp.mErrCode = code;
        resp.mErrStr = text;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return new Intent().putExtras(bundle);
    }

    private static void assertReply(Intent intent, String toast) {
        DDShareActivity activity = Robolectric.buildActivity(DDShareActivity.class, intent).create().get();
        // ShadowToast is read right after each activity is created, so the latest toast belongs to
        // that reply.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
