package app.events;

/**
 * Posted when a search is to be run.
 */
public class SearchEvent {}
