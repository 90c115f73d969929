/*
 * Declares accessors for a media record: string id, filename, path, type, description, city and
 * URL fields, an int file size, and a linked MediaFile. Enabled uses a boxed Boolean, so it can be
 * null, while uploaded is a primitive boolean.
 */
package io.realm;

import app.model.MediaFile;

public interface MediaRealmInterface {

        int getFileSize();

        Boolean getEnabled();

        void setEnabled(Boolean active);

        MediaFile getFile();

        void setFile(MediaFile mediaFiles);

        void setLabel(String id);

        String getFileUrl();

        void setUploaded(boolean isUploaded);

        String getThumbnailUrl();

        void setFirstName(String firstName);

        String getId();

        void setId(String id);

        String getType();

        void setPath(String path);

        String getCity();

        String getDescription();

        void setFileSize(int initVal);

        String getFilename();

        void setFilename(String filename);

        void setCity(String city);

        void setZipCode(String zipcode);

        boolean isUploaded();

}
