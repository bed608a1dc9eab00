package unnamed;

/**
 * The data of one item, as handed to ItemActionListener.
 */
public interface ItemData {
}
