/*
 * Feeds raw JSON strings straight to SocketEventHandler.onMessage and checks which EventMessage
 * code, if any, it posts on the default EventBus. The handler is built with two new
 * WebSocketClients and an empty Bundle, none of them connected, so only parsing and the mapping
 * from command to event are exercised. Events are collected in a plain list and read right after
 * onMessage returns, which relies on delivery in the posting thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.obrario.bl.bean.User;
import com.obrario.bl.voice.bean.ServerEnterpriseMsgData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The server's commands as SocketEventHandler turns them into app events. */
@RunWith(RobolectricTestRunner.class)
public class SocketEventHandlerTest {
    final List<EventMessage<?>> events = new ArrayList<>();
    /**
     * The clients are never connected; the handler only needs them in order to be built.
     */
    final SocketEventHandler handler = new SocketEventHandler(new WebSocketClient(), new WebSocketClient(), new Bundle());

    @Subscribe
    public void on(EventMessage<?> event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the list first, so earlier events cannot leak in, then returns the code of the first
     * event posted. It returns 0 when nothing was posted, and that 0 means the message was
     * ignored.
     */
    int eventFor(String message) {
        events.clear();
        handler.onMessage(message);
        return events.isEmpty() ? 0 : events.get(0).getCode();
    }

    @Test
    public void meetingRepliesMapBusinessCodeAndSuccess() {
        // For command 3001 with success, the business code picks the event: chuangjian 15, jiaru
        // 18, jiarugogo 25, yuyuejiarugogo 27.
        assertEquals(15, eventFor("{\"command\":3001,\"isSuccess\":true,\"businessCode\":\"chuangjian\"}"));
        assertEquals(18, eventFor("{\"command\":3001,\"isSuccess\":true,\"businessCode\":\"jiaru\"}"));
        assertEquals(25, eventFor("{\"command\":3001,\"isSuccess\":true,\"businessCode\":\"jiarugogo\"}"));
        assertEquals(27, eventFor("{\"command\":3001,\"isSuccess\":true,\"businessCode\":\"yuyuejiarugogo\"}"));
        // An unknown business code on a success posts nothing.
        assertEquals(0, eventFor("{\"command\":3001,\"isSuccess\":true,\"businessCode\":\"other\"}"));
        // A failed 3001 maps to 32 with no business code needed.
        assertEquals(32, eventFor("{\"command\":3001,\"isSuccess\":false}"));
        assertEquals(16, eventFor("{\"command\":3002,\"isSuccess\":true}"));
        // A 3002 without isSuccess counts as failure, 33.
        assertEquals(33, eventFor("{\"command\":3002}"));
        assertEquals(17, eventFor("{\"command\":3003,\"isSuccess\":true}"));
        assertEquals(34, eventFor("{\"command\":3003,\"isSuccess\":false}"));
    }

    @Test
    public void enterpriseDataGoesToTheEventOfItsBusinessCode() {
        // Parallel arrays: business code codes[i] must produce event expected[i], and each event
        // must still carry the enterprise name.
        String[] codes = {"chuangjian", "jiaru", "yuyue", "jiarugoing", "yuyuejiarugoing"};
        int[] expected = {19, 20, 21, 24, 26};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(expected[i], eventFor("{\"command\":3004,\"data\":{\"enterpriseName\":\"Acme\",\"businessCode\":\"" + codes[i] + "\"}}"));
            assertEquals("Acme", ((ServerEnterpriseMsgData) events.get(0).getData()).getEnterpriseName());
        }
        // "loginjoin" gives 36 even without an enterprise name.
        assertEquals(36, eventFor("{\"command\":3004,\"data\":{\"businessCode\":\"loginjoin\"}}"));
        assertEquals(28, eventFor("{\"command\":3004,\"data\":{\"enterpriseName\":\"Acme\"}}"));
        // A business code that is missing or null falls back to 28.
        assertEquals(28, eventFor("{\"command\":3004,\"data\":{\"enterpriseName\":\"Acme\",\"businessCode\":null}}"));
        // no enterprise holds the user
        assertEquals(31, eventFor("{\"command\":3004,\"data\":null}"));
    }

    @Test
    public void serverNoticesCarryTheirPayload() {
        // Each notice event carries its own payload: 3006 a User, 4009 the host uuid string, and
        // 401 the message text.
        assertEquals(29, eventFor("{\"command\":3006,\"data\":{\"uuid\":\"u1\",\"nickName\":\"Ann\"}}"));
        assertEquals("Ann", ((User) events.get(0).getData()).getNickName());
        assertEquals(38, eventFor("{\"command\":4009,\"data\":{\"hostUserUuid\":\"h1\"}}"));
        assertEquals("h1", events.get(0).getData());
        assertEquals(35, eventFor("{\"command\":401,\"message\":\"elsewhere\"}"));
        assertEquals("elsewhere", events.get(0).getData());
        assertEquals(22, eventFor("{\"command\":1004,\"message\":\"bye\"}"));
        // A message with no command, or one that is not JSON, posts nothing and throws nothing.
        assertEquals(0, eventFor("{\"stop\":true}"));
        assertEquals(0, eventFor("not json"));
        // Confirms that the malformed text left no event behind.
        assertTrue(events.isEmpty());
    }
}
