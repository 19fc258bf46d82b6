package app.ui.menu;

/**
 * Hears a choice in an ActionMenuBuilder: the item's position and the string id it was added with
 * (0 for an item added as text). Returning true closes the menu.
 */
public interface OptionSelectListener {
    /**
     * false leaves the menu open.
     */
    boolean onSelect(int index, int id);
}
