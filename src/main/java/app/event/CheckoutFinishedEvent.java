package app.event;

/**
 * Posted when the web checkout reached its thank-you page.
 */
public class CheckoutFinishedEvent {}
