package events;

/**
 * Asks the home screen to open the menu entry with this id.
 */
public class MenuSelectedEvent {
    public final String menuId;

    public MenuSelectedEvent(String menuId) {
        this.menuId = menuId;
    }
}
