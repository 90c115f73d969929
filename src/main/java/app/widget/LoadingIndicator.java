package app.widget;

/**
 * Something that shows whether a list is still loading; told once the page is in.
 */
public interface LoadingIndicator {
    void setLoaded(boolean loaded);
}
