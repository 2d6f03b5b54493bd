/*
 * Holds one mutable static int that any class can read or replace at runtime.
 */
package app.iptv.resources;

public abstract class ResourceIds {

    public static int themeResId = 2131952253;

}
