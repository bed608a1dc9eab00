/*
 * Callbacks for item actions, each given the affected ItemData.
 */
package unnamed;

public interface ItemActionListener extends BaseListener {
    void onSelect(ItemData itemData);

    void onDelete(ItemData itemData);

    void onBind(ItemData itemData);

    void onUpdate(ItemData itemData);

    void onAdd(ItemData itemData);

    void onRemoveItem(ItemData itemData);
}
