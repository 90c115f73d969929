package app.model;

/**
 * A language the app offers: its code ("pt-BR"), its name in English and its name in itself.
 */
public class LocaleItem {
    public String code;
    public String name;
    public String displayName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
