package io.swagger.client.model;

/** One page of the notifications. */
public class NotificationListPaginatedDto {
}
