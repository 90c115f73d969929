/*
 * Realm record of the push opt-in prompt's texts, with no primary key. Three fields have alias
 * accessors: getLogoUrl and setLogoUrl work on buttonText, getDeclineBtn and setDeclineBtn on
 * cancelText, and getAcceptBtn and setAcceptBtn on acceptText, each beside a setter named after
 * its field.
 */
package app.model;

import io.realm.RealmObject;

/**
 * Texts of the push opt-in prompt.
 */
public class PushOptInConfig extends RealmObject {
    public String title;
    public String message;
    public String buttonText;
    public String cancelText;
    public String acceptText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns buttonText; setButtonText and setLogoUrl both write it, so either name changes what
     * this returns.
     */
    public String getLogoUrl() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setLogoUrl(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * Returns cancelText, written by setCancelText or setDeclineBtn.
     */
    public String getDeclineBtn() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setDeclineBtn(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getAcceptBtn() {
        return acceptText;
    }

    public void setAcceptText(String acceptText) {
        this.acceptText = acceptText;
    }

    public void setAcceptBtn(String acceptText) {
        this.acceptText = acceptText;
    }
}
