/*
 * Finds a grid item's thumbnail view once, so an image can be loaded into it.
 */
package com.hd.wallpapers.seascape.databinding;

import android.view.View;
import android.widget.ImageView;

import com.hd.wallpapers.seascape.R;

/**
 * View binding of a grid item's thumbnail.
 */
public final class WallpaperItemBinding {

    public final ImageView wallpaperThumb;

    private WallpaperItemBinding(View rootView) {
        wallpaperThumb = rootView.findViewById(R.id.wallpaper_thumb);
    }

    /**
     * The constructor is private, so this is the only way to build one; a missing id leaves the
     * field null.
     */
    public static WallpaperItemBinding bind(View rootView) {
        return new WallpaperItemBinding(rootView);
    }
}
