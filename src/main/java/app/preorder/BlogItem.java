package app.preorder;

import java.util.ArrayList;

import app.filter.ProductFilterRule;

/**
 * One pre-order entry of the store's settings: the rules a product must meet and how they
 * combine.
 */
public class BlogItem {
    public ArrayList<ProductFilterRule> rules;
    public String matchType;

    public ArrayList<ProductFilterRule> getRules() {
        return rules;
    }

    public String getMatchType() {
        return matchType;
    }
}
