/*
 * Declares accessors for a media file record: label, caption, path, size, description, URLs and
 * filename; several fields have only a getter or only a setter.
 */
package io.realm;

public interface MediaFileRealmInterface {

    public void setLabel(String label);

    public int getFileSize();

    public void setCaption(String caption);

    public String getPath();

    public void setFileSize(int fileSize);

    public String getDescription();

    public String getFileUrl() ;

    public void setFilename(String filename);

    public void setUrl(String url);

    public String getThumbnailUrl();

}
