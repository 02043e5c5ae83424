/*
 * Holds two public, mutable static web addresses: a store developer page and a blog.
 */
package app.ads;

public class StoreLinks {

    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static String blogUrl = "http://sample-blog.example/";

}
