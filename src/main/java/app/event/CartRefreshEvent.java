package app.event;

/**
 * Posted when the cart changed and the screens showing it should reload.
 */
public class CartRefreshEvent {}
