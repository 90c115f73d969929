package navigation;

/**
 * Asks the drawer home screen to open the cart, as its cart button does.
 */
public class OpenCartEvent {}
