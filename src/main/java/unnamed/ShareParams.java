package unnamed;

import android.graphics.Bitmap;

/**
 * What a share sends: a titled web page link with a thumbnail, to a WeChat scene
 * (SendMessageToWX.Req.WXSceneSession = 0 is a chat).
 */
public class ShareParams {
    public int scene;
    public String title;
    public String description;
    public String url;
    public Bitmap thumbnail;

    /**
     * Only the scene is set here; title, description, url and thumbnail start null.
     */
    public ShareParams(int scene) {
        this.scene = scene;
    }
}
