/*
 * Stand-in for the social SDK's attachment store under a renamed class (not part of the app): an
 * attachment of a share call, a bitmap or an image address, and the address it is shared under.
 */
package app.tasks;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.UUID;

public final class AttachmentStore {
    private AttachmentStore() {
    }

    public static final class Attachment {
        public final UUID callId;
        public final Bitmap bitmap;
        public final Uri imageUri;
        public final String attachmentUrl;

        public Attachment(UUID callId, Bitmap bitmap, Uri imageUri) {
            this.callId = callId;
            this.bitmap = bitmap;
            this.imageUri = imageUri;
            String name = imageUri != null ? imageUri.getLastPathSegment() : UUID.randomUUID().toString();
            this.attachmentUrl = imageUri != null && !"content".equals(imageUri.getScheme()) && !"file".equals(imageUri.getScheme())
                    ? imageUri.toString()
                    : "content://attachments/" + callId + "/" + name;
        }
    }
}
