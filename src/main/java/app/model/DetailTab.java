package app.model;

/**
 * One info tab of the product page: its title, its content (HTML, or a link when type is "url").
 */
public class DetailTab {
    public String title;
    public String content;
    public String type;
}
