package com.belrito.base.model;

/**
 * One analytics event: Analytics keeps one instance, callers fill it and send it.
 */
public class AnalyticsEvent {
    public enum Action {
        LANGUAGE_CHANGED,
        LOGIN,
        SHARE
    }

    public enum Category {
        APPLICATION,
        PRODUCT
    }

    public enum EventCategory {
        APPLICATION
    }

    public enum EventSource {
        BASKET,
        CHECKOUT
    }

    public enum EventType {
        ADDRESS_DELETED,
        APP_OPEN,
        CHECKOUT_TYPE
    }

    public String action;
    public String category;
    public String eventType;
    public String type;
    public String source;
    public String label;
    public Float value;
    public String platform;
    public Object data;

    /** Clears every field, so the shared instance carries nothing from the last event. */
    public void reset() {
        action = null;
        category = null;
        eventType = null;
        type = null;
        source = null;
        label = null;
        value = null;
        platform = null;
        data = null;
    }
}
