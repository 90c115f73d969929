package app.notifications;

import app.callback.ResultCallback2;
import app.model.Attribute;
import app.model.ProductSpec;
import com.google.gson.Gson;
import io.realm.RealmList;
import io.swagger.client.model.NotificationListPaginatedDto;
import io.swagger.client.model.NotificationOfflineDTO;

import java.util.List;
import java.util.Map;

/**
 * Turns one page of notifications into ProductSpec rows on the main thread and answers with the
 * page number, the rows and whether more pages follow.
 */
public final class NotificationListTask implements Runnable {
    public final NotificationListPaginatedDto page;
    public final ResultCallback2 callback;
    public final int pageNumber;

    public NotificationListTask(NotificationListPaginatedDto page, ResultCallback2 callback, int pageNumber) {
        this.page = page;
        this.callback = callback;
        this.pageNumber = pageNumber;
    }

    @Override
    public void run() {
        RealmList<ProductSpec> notifications = new RealmList<>();
        List<NotificationOfflineDTO> content = page == null ? null : page.getContent();
        if (content != null) {
            for (NotificationOfflineDTO dto : content) {
                ProductSpec notification = new ProductSpec();
                notification.setTitle(dto.getTitle() != null ? dto.getTitle() : "");
                notification.setBody(dto.getBody() != null ? dto.getBody() : "");
                if (dto.getType() != null) {
                    notification.setTypeCode(dto.getType().getValue());
                }
                notification.setCategory(dto.getCategory() != null ? dto.getCategory().getValue() : "");
                if (dto.getPinned() != null) {
                    notification.setPinned(dto.getPinned());
                }
                if (dto.getData() instanceof Map) {
                    RealmList<Attribute> payload = new RealmList<>();
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) dto.getData()).entrySet()) {
                        Attribute attribute = new Attribute();
                        attribute.setKey(String.valueOf(entry.getKey()).replace("\ufeff", ""));
                        Object value = entry.getValue();
                        // Scalars are stored as their text, nested values as JSON.
                        boolean scalar = value instanceof String || value instanceof Boolean || value instanceof Number;
                        attribute.setValue(scalar ? String.valueOf(value) : new Gson().toJson(value));
                        payload.add(attribute);
                    }
                    notification.setAttributes(payload);
                }
                notifications.add(notification);
            }
        }
        boolean hasMore = page != null && !Boolean.TRUE.equals(page.getLast());
        callback.onResult(true, pageNumber, notifications, hasMore);
    }
}
