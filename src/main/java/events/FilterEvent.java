package events;

import org.json.JSONObject;

/**
 * Asks the product list to show or hide its sort list. source is "CATEGORY", "SEARCH" or
 * "FILTER"; for "FILTER" data holds the search response the sort options come from.
 */
public class FilterEvent {
    public JSONObject data;
    public String source;
}
