/*
 * Store contract for string values keyed by string: single-entry put, get and remove, plus
 * clearing, reading or replacing the whole map.
 */
package unnamed;

import java.util.Map;

public interface StringMapStore {
    void clear();

    void put(String itemId, String value);

    Map<String, String> getAll();

    void setAll(Map<String, String> store);

    String get(String id);

    void remove(String key);
}
