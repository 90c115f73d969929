package app.callback;

/**
 * The product selection written for product nodes (the same fields as ProductQueryBuilder).
 */
public final class Currency extends ProductQueryBuilder {
}
