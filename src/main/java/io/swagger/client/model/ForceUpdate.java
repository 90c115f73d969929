/*
 * Read-only record with a list of version strings, an update URL and a title; callers must do any
 * matching of the running version against versions, and the list may be null.
 */
package io.swagger.client.model;

import java.util.List;

/** Versions that must update, and where to. */
public class ForceUpdate {
    private List<String> versions = null;
    private String updateUrl = null;
    private String title = null;

    public List<String> getVersions() {
        return versions;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getTitle() {
        return title;
    }
}
