package events;

/**
 * Posted when a page opens inside a home screen: the home shows the back button and the page's
 * title. detailMode keeps the title shown once the home screen is back at its root.
 */
public class PageOpenEvent {
    public final String title;
    public boolean detailMode;

    public PageOpenEvent(String title) {
        this.title = title;
    }
}
