/*
 * Stand-in for the event-logging library's streaming JSON writer under a renamed class (not part
 * of the app): writes a payload object as JSON to the writer.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class JsonValueObjectEncoder {
    public final JsonWriter jsonWriter;
    private final Gson gson;

    public JsonValueObjectEncoder(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
            Object fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        GsonBuilder builder = new GsonBuilder();
        if (!ignoreNullValues) {
            builder.serializeNulls();
        }
        this.gson = builder.create();
    }

    public JsonValueObjectEncoder write(Object payload, boolean inline) throws IOException {
        if (payload == null) {
            jsonWriter.nullValue();
        } else {
            gson.toJson(payload, payload.getClass(), jsonWriter);
        }
        return this;
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
