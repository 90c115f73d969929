package cart;

/**
 * Asks the tab home screen to open the cart, as its cart button does.
 */
public class CartClickEvent {}
