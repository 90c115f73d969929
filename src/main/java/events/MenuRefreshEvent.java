package events;

/**
 * Asks the home screen to rebuild its menu.
 */
public class MenuRefreshEvent {}
