package unnamed;

/**
 * One settings entry of a StringPredicateStore, looked up by key.
 */
public interface SettingsEntry {
}
