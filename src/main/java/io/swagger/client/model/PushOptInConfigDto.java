/*
 * Supplies the five texts for the push permission prompt, read from JSON. Any text the response
 * omits comes back as null, so the caller must pick a fallback.
 */
package io.swagger.client.model;

/** Texts of the push permission prompt. */
public class PushOptInConfigDto {
    private String title = null;
    private String message = null;
    private String buttonText = null;
    private String cancelText = null;
    private String acceptText = null;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getAcceptText() {
        return acceptText;
    }
}
