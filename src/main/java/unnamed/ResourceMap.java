package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Owns view models by key. Replaced or removed models are cleared.
 */
public class ResourceMap {
    public final HashMap<String, BaseRoomViewModel> resources = new HashMap<>();

    public final void disposeAll() {
        for (BaseRoomViewModel it : resources.values()) {
            it.clear();
        }
        resources.clear();
    }

    public Set<String> getKeys() {
        // Returns a copy, so callers can iterate while entries change.
        return new HashSet<>(resources.keySet());
    }

    public final BaseRoomViewModel get(String key) {
        return this.resources.get(key);
    }

    public final void put(String key, BaseRoomViewModel value) {
        // A replaced model gets onCleared. A new key replaces nothing.
        BaseRoomViewModel oldValue = this.resources.put(key, value);
        if (oldValue != null) {
            oldValue.onCleared();
        }
    }
}
