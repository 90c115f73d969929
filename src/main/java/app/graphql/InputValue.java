package app.graphql;

/**
 * An optional input field of a storefront query: written only when defined.
 */
public final class InputValue<T> {
    public final T a;
    public final boolean i;

    private InputValue(T value, boolean defined) {
        this.a = value;
        this.i = defined;
    }

    public T getValue() {
        return a;
    }

    public static <T> InputValue<T> optional(T value) {
        return new InputValue<>(value, true);
    }

}
