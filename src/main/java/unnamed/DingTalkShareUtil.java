package unnamed;

import android.content.Context;

import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.obrario.bl.R;

/**
 * Shares a meeting's records link to DingTalk; DingTalk's reply comes back to DDShareActivity.
 */
public class DingTalkShareUtil {
    /** The title and text match the WeChat share of the same records. False when DingTalk refused. */
    public static boolean shareLink(IDDShareApi api, Context context, String url, String meetingTheme) {
        DDWebpageMessage page = new DDWebpageMessage();
        page.mUrl = url;
        DDMediaMessage message = new DDMediaMessage();
        message.mMediaObject = page;
        // The records label is followed directly by the theme, with nothing in between.
        message.mTitle = context.getString(R.string.meeting_records) + meetingTheme;
        message.mContent = context.getString(R.string.meeting_file_finish);
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        // The current time makes each transaction id distinct, so DingTalk's reply can be matched
        // to this send.
        req.mTransaction = "webpage" + System.currentTimeMillis();
        req.mMediaMessage = message;
        // The user's own outcome arrives later in DingTalk's reply to DDShareActivity, not in this
        // result.
        return api.sendReq(req);
    }
}
