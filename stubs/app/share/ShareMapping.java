/*
 * Stand-in for the social SDK's share-content mapping under a renamed class (not part of the app):
 * a photo mapper turns a shared photo into its JSON entry.
 */
package app.share;

import com.facebook.share.model.SharePhoto;

import org.json.JSONObject;

public class ShareMapping {
    public interface PhotoMapper {
        JSONObject toJson(SharePhoto photo);
    }
}
