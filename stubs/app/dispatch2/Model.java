/*
 * Stand-in for the social SDK's on-device model under a renamed class (not part of the app): the
 * model's weights by name, and the renaming of stored weight names to the names the model uses.
 */
package app.dispatch2;

import java.util.Collections;
import java.util.Map;

public class Model {
    public static final Map<String, String> keyMapping = Collections.emptyMap();

    public final Map<String, Tensor> weights;

    public Model(Map<String, Tensor> weights) {
        this.weights = weights;
    }
}
