/*
 * Per-key lookups of enabled and visible flags and of a SettingsEntry.
 */
package unnamed;

public interface StringPredicateStore {
    boolean isEnabled(String key);

    boolean isVisible(String key);

    SettingsEntry getSettingsEntry(String key);

    SettingsEntry getSettingsEntryOrDefault(String key);
}
