/*
 * Looks up a grid item's background, featured label and card once, so adapters can reuse them
 * instead of searching the view again.
 */
package com.hd.wallpapers.seascape.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.hd.wallpapers.seascape.R;

/**
 * View binding of a grid item, category_wallpapers_light or _dark.
 */
public final class CategoryWallpapersLightBinding {

    public final ConstraintLayout constraintBg;
    public final TextView featured;
    public final MaterialCardView wallpapersCard;

    private CategoryWallpapersLightBinding(View rootView) {
        constraintBg = rootView.findViewById(R.id.constraint_bg);
        featured = rootView.findViewById(R.id.featured);
        wallpapersCard = rootView.findViewById(R.id.wallpapers_card);
    }

    /**
     * This is the only way to get one, since the constructor is private; a field is null when the
     * bound layout lacks that id.
     */
    public static CategoryWallpapersLightBinding bind(View rootView) {
        return new CategoryWallpapersLightBinding(rootView);
    }
}
