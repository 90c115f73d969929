package app.messages;

/**
 * Posted once the collections are loaded.
 */
public class CollectionsLoadedEvent {}
