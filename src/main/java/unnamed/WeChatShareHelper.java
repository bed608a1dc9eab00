package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.obrario.bl.MyApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a web page link to WeChat through the WeChat API MyApp registered; WeChat answers in its
 * own reply screen.
 */
public class WeChatShareHelper {
    /** WeChat refuses thumbnails over 32 KB; this side keeps them well under. */
    public static final int THUMB_SIZE = 120;

    public Activity activity;
    public ShareParams shareParams;

    public WeChatShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    /** False when WeChat did not take the request (not installed, or the message is incomplete). */
    public boolean share() {
        // shareParams must be set before this call, as it is read here without a check.
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(shareParams.url));
        message.title = shareParams.title;
        message.description = shareParams.description;
        if (shareParams.thumbnail != null) {
            // Scaled to 120 by 120 whatever the source's proportions. The filter flag smooths the
            // downscale.
            message.setThumbImage(Bitmap.createScaledBitmap(shareParams.thumbnail, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request so WeChat's reply can be matched to it. The millisecond time keeps
        // successive shares distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // The scene picks where WeChat posts the link (one of SendMessageToWX.Req's WXScene
        // values).
        req.scene = shareParams.scene;
        return MyApp.getInstance().wxApi.sendReq(req);
    }
}
