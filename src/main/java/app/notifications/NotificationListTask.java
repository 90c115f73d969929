package app.notifications;

import app.callback.ResultCallback2;
import app.model.Attribute;
import app.model.ProductSpec;
import io.realm.RealmList;
import io.swagger.client.model.NotificationDto;
import io.swagger.client.model.NotificationListPaginatedDto;

import java.util.List;

/**
 * Turns one page of notifications into ProductSpec rows on the main thread and answers with the
 * page number, the rows and whether more pages may follow (an empty page ends the list).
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
        List<NotificationDto> content = page == null ? null : page.getNotifications();
        if (content != null) {
            for (NotificationDto dto : content) {
                ProductSpec notification = new ProductSpec();
                notification.setSubtitle(dto.getTitle() != null ? dto.getTitle() : "");
                notification.setTitle(dto.getBody() != null ? dto.getBody() : "");
                notification.setKind(dto.getType() != null ? dto.getType() : "");
                // The tap on a notification reads its target from the options (ClickHandler kind 8, getValueFor).
                String key = "PRODUCT".equals(dto.getType()) ? "shopifyProductUniqueId"
                        : "CATEGORY".equals(dto.getType()) ? "categoryId" : null;
                if (key != null && dto.getTargetId() != null) {
                    RealmList<Attribute> payload = new RealmList<>();
                    Attribute attribute = new Attribute();
                    attribute.setKey(key);
                    attribute.setValue(dto.getTargetId());
                    payload.add(attribute);
                    notification.setOptions(payload);
                }
                notifications.add(notification);
            }
        }
        callback.onResult(true, pageNumber, notifications, !notifications.isEmpty());
    }
}
