package app.ads.model;

/**
 * One promoted app of the server's list: a is its name, b its store link, c its icon URL.
 */
public class AppItem {
    public String a;
    public String b;
    public String c;

    public AppItem(String icon, String name, String link) {
        this.c = icon;
        this.a = name;
        this.b = link;
    }
}
