package events;

/**
 * Posted when the product page's variant selection is cleared.
 */
public class VariantDeselectEvent {}
