/*
 * Kotlin Function1 that casts its argument to Callbacks.Entry and returns the result of that
 * entry's action. Any other argument type throws ClassCastException.
 */
package app.functions;

import kotlin.jvm.functions.Function1;

public class InvokeFunction implements Function1 {

    @Override
    public Object invoke(Object entry) {
        return ((Callbacks.Entry) entry).action.invoke();
    }
}
