package navigation;

/**
 * Asks the drawer home screen to open its drawer.
 */
public class OpenDrawerEvent {}
