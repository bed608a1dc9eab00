package unnamed;

import java.util.Map;

/**
 * A map that can have listeners attached to it.
 */
public interface ObservableMap<K, V> extends Map<K,V> {

    /**
     * Adds a listener.
     *
     * @param listener  the listener
     */
    void addListener(Listener<? extends ObservableMap<K, V>, K, V> listener);

    /**
     * Removes a listener.
     *
     * @param listener  the listener
     */
    void removeListener(Listener<? extends ObservableMap<K, V>, K, V> listener);

    /**
     * A listener for map changes.
     *
     * @param <K>  the map key type
     * @param <V>  the map value type
     */
    abstract class Listener<T extends ObservableMap<K, V>, K, V> {

        /**
         * Called for a changed element.
         *
         * @param map  the map
         * @param key  the key of the changed element
         */
        public abstract void onChanged(T map, K key);
    }
}
