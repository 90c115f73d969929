/*
 * Stand-in for the social SDK's image request under a renamed class (not part of the app): its listener is
 * told of one image download.
 */
package app.tasks;

public class PhotoStagingRequest {
    public interface PhotoStagingListener {
    }
}
