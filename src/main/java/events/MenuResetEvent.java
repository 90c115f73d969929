package events;

/**
 * Asks the home screen to reset its menu; handled as a refresh.
 */
public class MenuResetEvent {}
