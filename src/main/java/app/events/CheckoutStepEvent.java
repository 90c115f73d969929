package app.events;

/**
 * Posted when the web checkout reaches a step, such as "shipping".
 */
public class CheckoutStepEvent {
    public final String step;

    public CheckoutStepEvent(String step) {
        this.step = step;
    }
}
