package events;

import app.model.MenuItem;

/**
 * Asks the drawer home screen to open a menu entry and highlight it.
 */
public class OpenUrlEvent {
    public final MenuItem menuItem;

    public OpenUrlEvent(MenuItem menuItem) {
        this.menuItem = menuItem;
    }
}
