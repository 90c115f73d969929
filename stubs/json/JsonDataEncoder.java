/*
 * Stand-in for the event-logging library's JSON encoder under a renamed class (not part of the
 * app): its settings, the per-type encoders and whether null values are left out.
 */
package json;

import java.util.HashMap;
import java.util.Map;

public class JsonDataEncoder {
    public final Config config = new Config();

    public static final class Config {
        public final Map<Class<?>, Object> objectEncoders = new HashMap<>();
        public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
        public Object fallbackEncoder;
        public boolean ignoreNullValues;
    }
}
