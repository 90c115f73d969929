package translation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import app.filter.ProductFilterRule;

/**
 * One size chart from the store's configuration: its image and title, the rules that pick the
 * products it applies to, and the page it opens.
 */
public class TranslationRecord implements Serializable {
    public String imageUrl;
    public String title;
    /** The rules a product must match. */
    @SerializedName("rules")
    public ArrayList<ProductFilterRule> ruleType;
    /** How the rules combine. */
    @SerializedName("matchType")
    public String ruleValues;
    public String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
