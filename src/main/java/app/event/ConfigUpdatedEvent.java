package app.event;

/**
 * Posted when the stored app configuration was replaced.
 */
public class ConfigUpdatedEvent {}
