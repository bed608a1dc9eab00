/*
 * Declares an item that exposes a name and a StringPredicateStore key.
 */
package unnamed;

public interface Named {
    StringPredicateStore getKey();

    String getName();
}
