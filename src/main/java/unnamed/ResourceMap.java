/*
 * Holds ViewModelBase instances by key. put calls onCleared on any value it replaces, and
 * disposeAll calls clear on every value before emptying the map.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ResourceMap {
    public final HashMap<String, ViewModelBase> resources = new HashMap<>();

    public final void disposeAll() {
        for (ViewModelBase it : resources.values()) {
            it.clear();
        }
        resources.clear();
    }

    public Set<String> getKeys() {
        // Returns a copy, so iterating it is unaffected by a later put or disposeAll.
        return new HashSet<>(resources.keySet());
    }

    public final ViewModelBase get(String key) {
        return this.resources.get(key);
    }

    public final void put(String key, ViewModelBase value) {
        ViewModelBase oldValue = this.resources.put(key, value);
        if (oldValue != null) {
            oldValue.onCleared();
        }
    }
}
