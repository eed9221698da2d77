/*
 * Holds one entry of wallpapers.json as Gson fills it. Fields are set by name, so each must match
 * its JSON key exactly, and the getters only read them back.
 */
package com.hd.wallpapers.seascape.model;

/**
 * One wallpaper of a category, as the wallpapers data file lists it.
 */
public class Image {

    private String i, wallpaper_name, author_name, thumb_url, url, category;
    /**
     * False when the key is absent; absent strings stay null.
     */
    private boolean is_featured;

    public String getI() {
        return i;
    }

    public String getWallpaper_name() {
        return wallpaper_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public boolean getIs_featured() {
        return is_featured;
    }
}
