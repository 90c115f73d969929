/*
 * Realm record of one policy with plain getters and setters; it has no primary key, so identical
 * policies can be stored more than once.
 */
package app.model;

import io.realm.RealmObject;

/**
 * A shop policy (title and body).
 */
public class Policy2 extends RealmObject {
    public String title;
    public String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
