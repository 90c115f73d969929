package app.event;

/**
 * Posted when the chat sessions changed; type says how ("update").
 */
public class ChatEvent {
    public final String type;

    public ChatEvent(String type) {
        this.type = type;
    }
}
