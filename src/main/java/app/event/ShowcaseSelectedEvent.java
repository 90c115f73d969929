package app.event;

/**
 * Posted when a showcase is selected: its position and id.
 */
public class ShowcaseSelectedEvent {
    public final int index;
    public final String id;

    public ShowcaseSelectedEvent(int index, String id) {
        this.index = index;
        this.id = id;
    }
}
