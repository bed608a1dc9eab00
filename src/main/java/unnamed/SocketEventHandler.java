/*
 * Routes each JSON text frame from the main socket by its integer "command" field. Most commands
 * become numbered EventBus messages; a few act on the two sockets this handler holds. The
 * inherited `client` carries the command traffic. `packageClient` is a second link, opened to the
 * address in a server_account reply and closed on server_stop or by late ticks of the reconnect
 * timer. onClosed turns a remote close with code 1000 or 1006 into a 20020 event posted through
 * client, and reacts to a close with code 20020 by scheduling a repeating 15-second callback.
 */
package unnamed;

import android.os.Bundle;

import com.obrario.bl.bean.User;
import com.obrario.bl.voice.bean.Constants;
import com.obrario.bl.voice.bean.ServerEnterpriseMsgData;
import com.obrario.bl.voice.bean.ServerRespData;

import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketEventHandler extends SocketListener {
    /**
     * May hold null until a server_account reply creates a WebSocketClient; an existing client is
     * reused, never replaced.
     */
    public SocketClient packageClient;

    /**
     * packageClient may be passed as null; command server_account creates one on first use.
     */
    public SocketEventHandler(SocketClient client, SocketClient packageClient, Bundle args) {
        super(client);
        this.packageClient = packageClient;
        initArgs(args);
    }

    @Override
    public void onOpened() {
        super.onOpened();
        LogUtils.info("Server onOpened");
    }

    @Override
    public void onMessage(String text) {
        try {
            // Malformed text throws JSONException, which the catch at the end only prints, so the
            // frame is dropped. optInt yields 0 when "command" is missing or not numeric.
            JSONObject obj = new JSONObject(text);
            String code;
            switch (obj.optInt("command")) {
                case Constants.server_account:
                    // getJSONObject throws when "data" is absent or not an object, which abandons
                    // the whole message through the outer catch.
                    ServerRespData data = JsonUtils.fromJson(obj.getJSONObject("data").toString(), ServerRespData.class);
                    if (data != null && data.getBaseString() != null) {
                        if (packageClient == null) {
                            packageClient = new WebSocketClient();
                        }
                        // Opened only while the package client is neither connected nor connecting, so a
                        // repeated 1001 does not open a second link.
                        if (packageClient.canConnect()) {
                            try {
                                // A base string that yields a bad URI only prints the error, and
                                // no connection is attempted. The callback is given both sockets
                                // and a fresh handler from createHandler.
                                URI url = new URI(UrlBuilder.build(data.getBaseString()));
                                packageClient.connect(url, new SocketConnectCallback(packageClient, client, createHandler()));
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case Constants.server_authcode:
                    // The received number is shifted by 10 before conversion: a code of 4821
                    // becomes "4831". A missing code reads as 0 and becomes "10". The reply is
                    // sent back as command 2003 on the main socket.
                    code = String.valueOf(obj.optInt("code") + 10);
                    client.sendText("{\"code\":\"" + CodeConverter.convert(code) + "\",\"command\":2003}");
                    break;
                case Constants.server_stop:
                    // Assumes packageClient is non-null here; only command 1001 creates it when it is
                    // missing.
                    packageClient.close(1000);
                    break;
                case 1004:
                    // opt returns null when "message" is absent, so the event can carry a null
                    // payload.
                    EventBusUtils.post(new EventMessage<Object>(22,obj.opt("message")));
                    break;

                case Constants.server_meeting_start:
                    // optBoolean reads a missing "isSuccess" as false, so such a reply posts
                    // failure event 32. A success with an unlisted businessCode posts nothing.
                    if (obj.optBoolean("isSuccess")) {
                        if ("chuangjian".equals(obj.opt("businessCode"))) {
                            EventBusUtils.post(new EventMessage<>(15));
                        } else if ("jiaru".equals(obj.opt("businessCode"))) {
                            EventBusUtils.post(new EventMessage<>(18));
                        } else if ("jiarugogo".equals(obj.opt("businessCode"))) {
                            EventBusUtils.post(new EventMessage<>(25));
                        } else if ("yuyuejiarugogo".equals(obj.opt("businessCode"))) {
                            EventBusUtils.post(new EventMessage<>(27));
                        }
                    } else {
                        EventBusUtils.post(new EventMessage<>(32));
                    }
                    break;
                // Stop and close replies follow the same pattern: success posts 16 or 17, and
                // anything else, including a missing flag, posts 33 or 34.
                case Constants.server_meeting_stop:
                    if (obj.optBoolean("isSuccess")) {
                        EventBusUtils.post(new EventMessage<>(16));
                    } else {
                        EventBusUtils.post(new EventMessage<>(33));
                    }
                    break;
                case Constants.server_meeting_close:
                    if (obj.optBoolean("isSuccess")) {
                        EventBusUtils.post(new EventMessage<>(17));
                    } else {
                        EventBusUtils.post(new EventMessage<>(34));
                    }
                    break;

                case Constants.server_enterprise_message:
                    // "data":null: the server holds the user in no enterprise
                    JSONObject enterprise = obj.optJSONObject("data");
                    ServerEnterpriseMsgData msgData = enterprise == null ? null : JsonUtils.fromJson(enterprise.toString(), ServerEnterpriseMsgData.class);
                    if (msgData == null) {
                        EventBusUtils.post(new EventMessage<>(31));
                        return;
                    }

                    // This checks the raw JSON text for "businessCode" rather than the parsed
                    // field, so the text appearing anywhere inside data, even in a value, counts
                    // as present. A null parsed field counts as absent too: the switch below
                    // would throw on a null String.
                    if (!obj.getJSONObject("data").toString().contains("businessCode") || msgData.getBusinessCode() == null) {
                        EventBusUtils.post(new EventMessage<>(28, msgData));
                        return;
                    }

                    // A businessCode outside these six cases posts nothing. "loginjoin" posts
                    // event 36 without the parsed data.
                    switch (msgData.getBusinessCode()) {
                        case "chuangjian":
                            EventBusUtils.post(new EventMessage<>(19,msgData));
                            break;
                        case "jiaru":
                            EventBusUtils.post(new EventMessage<>(20,msgData));
                            break;
                        case "yuyue":
                            EventBusUtils.post(new EventMessage<>(21,msgData));
                            break;
                        case "jiarugoing":
                            EventBusUtils.post(new EventMessage<>(24,msgData));
                            break;
                        case "yuyuejiarugoing":
                            EventBusUtils.post(new EventMessage<>(26,msgData));
                            break;
                        case "loginjoin":
                            EventBusUtils.post(new EventMessage<>(36));
                            break;
                    }
                    break;

                case Constants.server_user_message:
                    // The parsed User is posted as event 29 with no null check, unlike the
                    // enterprise case above.
                    User userData = JsonUtils.fromJson(obj.getJSONObject("data").toString(), User.class);
                    EventBusUtils.post(new EventMessage<>(29,userData));
                    break;

                case Constants.client_host_droped_line:
                    // optString gives an empty string when "hostUserUuid" is missing, so event 38
                    // may carry "".
                    String hostUserUuid = obj.getJSONObject("data").optString("hostUserUuid");
                    LogUtils.info("hostUserUuid",hostUserUuid);
                    EventBusUtils.post(new EventMessage<>(38,hostUserUuid));
                    break;

                case Constants.client_login_repeat:
                    // the account logged in elsewhere: closed from this side, so the server's close
                    // that follows is not taken for a drop to reconnect from
                    client.close(1000);
                    EventBusUtils.post(new EventMessage<>(35,obj.optString("message")));
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClosed(int code, String reason, boolean remote) {
        // A close code of -1 is ignored before any other check.
        if (code == -1) {
            return;
        }
        if (remote) {
            // Only remote closes trigger a reconnect request: 1000 is a normal closure and 1006 an
            // abnormal one with no close frame. Local closes such as the login_repeat one have
            // remote false, so they post nothing.
            if (code == 1000 || code == 1006) {
                LogUtils.debug("close connect");
                client.postEvent(20020, "try reconnect...");
            }
        }
        // This check does not depend on remote, so any close reported with code 20020 starts the
        // timer.
        if (code == 20020) {
            // The callback returns false on every tick. Ticks 0 to 3 post 39 and tick 4 posts 40.
            // Tick 5 posts nothing, and every tick after 5 closes the package client.
            client.schedule(15000L, i -> {
                if(i == 4) {
                    EventBusUtils.post(new EventMessage<>(40));
                } else if (i < 5) {
                    EventBusUtils.post(new EventMessage<>(39));
                }
                if(i>5) {
                    packageClient.close(1000);
                }
                return false;
            });
        }
    }


}
