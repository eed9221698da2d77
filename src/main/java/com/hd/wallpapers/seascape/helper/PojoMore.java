package com.hd.wallpapers.seascape.helper;

/**
 * One of the other apps: name is the link that opens it.
 */
public class PojoMore {

    private String name, image_url;

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }
}
