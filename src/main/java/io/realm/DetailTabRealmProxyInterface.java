/*
 * Declares getter and setter pairs for a Settings config link and a Link tabs list.
 */
package io.realm;

import app.model.Link;
import app.model.Settings;

public interface DetailTabRealmProxyInterface {
    public Settings getConfig();
    public void setConfig(Settings value);
    public RealmList<Link> getTabs();
    public void setTabs(RealmList<Link> value);
}
