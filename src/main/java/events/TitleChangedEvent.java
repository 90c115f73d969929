package events;

/**
 * Posted when the open page's title changes.
 */
public class TitleChangedEvent {
    public final String title;

    public TitleChangedEvent(String title) {
        this.title = title;
    }
}
