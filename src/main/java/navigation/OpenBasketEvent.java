package navigation;

/**
 * Asks the drawer home screen to close its drawer for the basket.
 */
public class OpenBasketEvent {}
