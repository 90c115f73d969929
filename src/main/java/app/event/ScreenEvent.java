package app.event;

/**
 * Asks the checkout to show a screen, such as "shipping".
 */
public class ScreenEvent {
    public final String screen;

    public ScreenEvent(String screen) {
        this.screen = screen;
    }
}
