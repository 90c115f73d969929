package app.search;

import java.util.ArrayList;

/** One facet of a search result: its label, how it is shown and chosen, and its values. */
public class FilterGroup {
    public String label;
    public String displayType;
    public String filterType;
    public String optionId;
    public String selectType;
    public String hierarchyDelimiter;
    public String prefix;
    public boolean active;
    public boolean showExactRating;
    public boolean uppercaseValues;
    public ArrayList<FilterItem> values;
}
