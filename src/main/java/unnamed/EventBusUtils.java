package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts app events on the default greenrobot bus.
 */
public class EventBusUtils {
    public static void post(Object event) {
        // Only subscribers registered at the moment of posting get it. Nothing is kept for later.
        EventBus.getDefault().post(event);
    }
}
