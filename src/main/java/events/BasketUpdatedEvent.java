package events;

/**
 * Posted after items were added to the basket.
 */
public class BasketUpdatedEvent {}
