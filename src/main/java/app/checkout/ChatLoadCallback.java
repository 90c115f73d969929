/*
 * Turns the chats API response into the app's in-memory chat sessions. On success, each Chat
 * becomes a Session2 and each of its messages becomes an Image entry. The new list replaces
 * BelritoApplication.instance.chats, a ChatEvent("update") is posted on the EventBus and the
 * DataCallback receives true. On failure, the error is reported with the device id, the visitor's
 * email and the tag, and the DataCallback receives false.
 */
package app.checkout;

import app.callback.DataCallback;
import app.callback.ErrorReporter;
import app.event.ChatEvent;
import app.model.Customer;
import app.model.Image;
import app.model.Session2;
import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtils;
import io.realm.Realm;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatLoadCallback implements ApiCallback {


    /**
     * deviceId and tag are used only in the failure report.
     */
    public final String deviceId;
    public final String tag;
    public final DataCallback callback;

    public ChatLoadCallback(String deviceId, String tag, DataCallback callback) {
        this.deviceId = deviceId;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiException exception, int statusCode, Map map) {
        Realm realm = Realm.getDefaultInstance();
        Customer customer = RealmQueries.getCustomer(realm);
        // The visitor id is the stored customer's email. When no customer is stored, it falls back
        // to the saved "email" preference, which defaults to an empty string.
        String visitorId = customer == null ? BelritoApplication.instance.preferences
                .getString("email", "") : customer.getEmail();
        // The Realm is closed as soon as the email has been read, before the report is sent and
        // before the callback runs.
        realm.close();
        ErrorReporter.report("deviceId:" + deviceId + ", itemId:"
                + null + ", status:" + null
                + ", type:" + null + ", updateDate:" + null + ", visitorId:"
                + visitorId, exception, "ExampleApp", "/api/chats", tag);
        callback.onResult(false);
    }

    @Override
    public void onUploadProgress(long bytesRead, long contentLength, boolean done) {
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map map) {
        // A null result ends here, and the DataCallback is not called.
        if (result != null) {
            List<Chat> tmp = (List<Chat>) result;
            ArrayList<Session2> sessions = new ArrayList<>();
            for (Chat object : tmp) {
                Session2 session = new Session2();
                session.key = object.a();
                session.timestamp = object.f();
                if (object.c() != null) {
                    object.c().toString();
                }
                List<Message> messages = object.b();
                ArrayList<Image> list = new ArrayList<>();
                for (Message entry : messages) {
                    Image image = new Image();
                    // A null message text becomes an empty string rather than null, and a null
                    // kind below is handled the same way.
                    if (entry.m() != null) {
                        image.text = entry.m().toString();
                    } else {
                        image.text = "";
                    }
                    image.id = entry.b();
                    image.sender = entry.c();
                    image.attachment = entry.n();
                    image.size = entry.e();
                    image.kind = entry.o() != null ? entry.o()
                            .getValue() : "";
                    image.fileName = entry.f();
                    image.url = entry.h();
                    image.mimeType = entry.d();
                    image.status = entry.g();
                    image.width = entry.i();
                    image.height = entry.j();
                    image.thumbnail = entry.k();
                    // The raw date is stored as the string that AppUtils.formatDate produces.
                    image.createdAt = AppUtils.formatDate(entry.l());
                    image.messageId = entry.a();
                    list.add(image);
                }
                session.entries = list;
                if (object.e() != null) {
                    object.e().getValue();
                }
                session.token = object.d();
                sessions.add(session);
            }
            // The whole session list is replaced, not merged. It is assigned before the event is
            // posted, so subscribers that read chats see the new list.
            BelritoApplication.instance.chats = sessions;
            org.greenrobot.eventbus.EventBus.getDefault().post(new ChatEvent("update"));
            callback.onResult(true, "");
        }
    }

    @Override
    public void onDownloadProgress(long bytesWritten, long contentLength, boolean done) {

    }
}
