package events;

/**
 * Asks the product list to reload.
 */
public class RefreshEvent {}
