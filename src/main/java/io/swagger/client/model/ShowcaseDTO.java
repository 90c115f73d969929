/*
 * Describes one home screen showcase read from JSON: its id and type, active and visible flags,
 * the groups it belongs to, its item blocks and a colour theme. The lists and the theme are null
 * when absent.
 */
package io.swagger.client.model;

import java.util.List;

/** A showcase of the home screen with its items. */
public class ShowcaseDTO {
    private String id = null;
    private String type = null;
    private Boolean active = null;
    private Boolean visible = null;
    private List<ShowcaseGroupDto> groups = null;
    /**
     * Holds items in the JSON's order; each ShowcaseItemDto also carries its own order value.
     */
    private List<ShowcaseItemDto> items = null;
    private ShowcaseThemeDto theme = null;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean getVisible() {
        return visible;
    }

    public List<ShowcaseGroupDto> getGroups() {
        return groups;
    }

    public List<ShowcaseItemDto> getItems() {
        return items;
    }

    public ShowcaseThemeDto getTheme() {
        return theme;
    }
}
