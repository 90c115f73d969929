/*
 * Realm record of a folder tree: files holds the folder's ShopLink entries and folders its
 * subfolders, each a Folder row itself, so folders nest to any depth. Accessors use
 * realmGet$/realmSet$ names, except getModifiedDate and getName.
 */
package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * A folder of files and subfolders.
 */
public class Folder extends RealmObject {
    /**
     * Primary key; subfolders are Folder rows too, so each one needs its own folderId.
     */
    @PrimaryKey
    public String folderId;
    public RealmList<ShopLink> files;
    /**
     * Points at other Folder rows; a recursive walk over it ends at folders whose list is empty or
     * null.
     */
    public RealmList<Folder> folders;
    public Date modifiedDate;
    public String name;
    public String description;

    public String realmGet$folderId() {
        return folderId;
    }

    public void realmSet$folderId(String folderId) {
        this.folderId = folderId;
    }

    public RealmList<ShopLink> realmGet$files() {
        return files;
    }

    public void realmSet$files(RealmList<ShopLink> files) {
        this.files = files;
    }

    public RealmList<Folder> realmGet$folders() {
        return folders;
    }

    public void realmSet$folders(RealmList<Folder> folders) {
        this.folders = folders;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void realmSet$modifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getName() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }
}
