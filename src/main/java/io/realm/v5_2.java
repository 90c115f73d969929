/*
 * Declares get/set pairs for two list properties: photos holding KeyValuePair and tags holding
 * Setting.
 */
package io.realm;

import app.model.KeyValuePair;
import app.model.Setting;

public interface v5_2 {
    public RealmList<KeyValuePair> getPhotos();
    public void setPhotos(RealmList<KeyValuePair> value);
    public RealmList<Setting> getTags();
    public void setTags(RealmList<Setting> value);
}
