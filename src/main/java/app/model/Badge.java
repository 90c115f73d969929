/*
 * Stores a badge in Realm, keyed by an Integer id, with name, label and note strings. Each field
 * has a short interface accessor, and the named getters and setters go through those accessors
 * rather than the fields.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.l6_2;

public class Badge extends RealmObject implements l6_2 {

    @PrimaryKey
    public Integer id;
    public String name;
    public String label;
    public String note;

    public Badge() {
        super();
    }

    /**
     * Returns the primary key id, which getRank also returns.
     */
    @Override
    public Integer a() {
        return id;
    }

    @Override
    public void ac(Integer rank) {
        this.id = rank;
    }

    @Override
    public void e(String code) {
        this.label = code;
    }

    @Override
    public String f() {
        return name;
    }

    @Override
    public void g(String name) {
        this.name = name;
    }

    @Override
    public String h() {
        return label;
    }

    @Override
    public void w(String url) {
        this.note = url;
    }

    @Override
    public String x() {
        return note;
    }

    /**
     * Reads label through h(), and setCode writes it through e(); getUrl and setUrl map onto note
     * in the same way.
     */
    public String getCode() {
        return h();
    }

    public String getName() {
        return f();
    }

    public Integer getRank() {
        return a();
    }

    public String getUrl() {
        return x();
    }

    public void setCode(String code) {
        e(code);
    }

    public void setName(String name) {
        g(name);
    }

    public void setRank(Integer rank) {
        ac(rank);
    }

    public void setUrl(String url) {
        w(url);
    }
}
