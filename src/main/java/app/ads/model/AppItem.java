package app.ads.model;

/**
 * One promoted app of the server's list: its name, its store link and its icon URL.
 */
public class AppItem {
    public String name;
    public String link;
    public String icon;

    public AppItem(String icon, String name, String link) {
        this.icon = icon;
        this.name = name;
        this.link = link;
    }
}
