/*
 * Carries one page of notification records as a list, which is null when the JSON omits it.
 */
package io.swagger.client.model;

import java.util.List;

/** One page of the notifications. */
public class NotificationListPaginatedDto {
    private List<NotificationDto> notifications = null;

    public List<NotificationDto> getNotifications() {
        return notifications;
    }
}
