package app.holders;

/** A value that a click handler sets and the callbacks it starts read later. */
public class CategoryIdHolder<T> {
    public T value;
}
