/*
 * Stand-in for the event-logging library's upload answer under a renamed class (not part of the
 * app): reads the answer's JSON, whose nextRequestWaitMillis says how long to wait before the next
 * upload.
 */
package logs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

public abstract class LogResponse {
    public static LogResponse fromJson(Reader reader) {
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        JsonElement wait = json.get("nextRequestWaitMillis");
        return new AutoLogResponse(wait == null ? 0L : wait.getAsLong());
    }
}
