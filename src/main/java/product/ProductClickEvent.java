package product;

/**
 * Asks the product list to open a product.
 */
public class ProductClickEvent {}
