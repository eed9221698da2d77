/*
 * Finds an ad slot's native ad container once, so the adapter can fill or hide it.
 */
package com.hd.wallpapers.seascape.databinding;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.hd.wallpapers.seascape.R;

/**
 * View binding of an ad slot, item_native_ad or _dark.
 */
public final class ItemNativeAdBinding {

    public final NativeAdView admobNativeAdContainer;

    private ItemNativeAdBinding(View rootView) {
        admobNativeAdContainer = rootView.findViewById(R.id.admob_native_ad_container);
    }

    /**
     * The field is null if the layout has no admob_native_ad_container id.
     */
    public static ItemNativeAdBinding bind(View rootView) {
        return new ItemNativeAdBinding(rootView);
    }
}
