package navigation;

/**
 * Asks the drawer home screen to open a content page.
 */
public class OpenCmsEvent {}
