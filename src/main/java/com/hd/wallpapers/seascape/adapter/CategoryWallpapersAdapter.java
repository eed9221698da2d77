/*
 * Shows a category's wallpapers in a staggered grid where every loadmore-th slot is a full-width
 * native ad, so adapter positions and list indices differ. getItemCount adds the ad slots and
 * getItemViewType picks ad or wallpaper by position. onBindViewHolder and onViewAttachedToWindow
 * both map a wallpaper slot back to its list index with position - position / loadmore. Thumbnails
 * load when a cell is attached and are cleared when it is detached, while bindData sets the
 * featured badge, the background and the tap that opens WallpaperDetails. Night mode, AMOLED,
 * font, subscription and loadmore settings come from SharedPref.
 */
package com.hd.wallpapers.seascape.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.hd.wallpapers.seascape.R;
import com.hd.wallpapers.seascape.activity.WallpaperDetails;
import com.hd.wallpapers.seascape.databinding.CategoryWallpapersLightBinding;
import com.hd.wallpapers.seascape.databinding.ItemNativeAdBinding;
import com.hd.wallpapers.seascape.databinding.WallpaperItemBinding;
import com.hd.wallpapers.seascape.helper.DatabaseHelper;
import com.hd.wallpapers.seascape.helper.SharedPref;
import com.hd.wallpapers.seascape.model.Image;

import java.util.List;

/**
 * The sharedPref field is reassigned by onCreateViewHolder's wallpaper branch, getItemCount,
 * getItemViewType and the holder, and the ad branch of onCreateViewHolder and
 * onViewAttachedToWindow read it as left by those earlier calls.
 */
public class CategoryWallpapersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    boolean showingFirst = true;
    private final Context mContext;
    /**
     * Held by reference rather than copied, so the item count and index mapping follow the
     * caller's list as it is on each call.
     */
    public List<Image> mData;
    /**
     * View-type codes returned by getItemViewType and compared in the create, bind, attach and
     * detach hooks.
     */
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    RequestOptions option;
    SharedPref sharedPref;


    public CategoryWallpapersAdapter(Context context, List<Image> wallpaperList) {
        mContext = context;
        mData = wallpaperList;
        // Shared options applied to each thumbnail load in onViewAttachedToWindow.
        option = new RequestOptions().centerCrop();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View v;
        // Wallpaper cells inflate the light or dark layout by the night-mode setting, but
        // MainViewHolder binds both with CategoryWallpapersLightBinding, so both layouts must
        // carry the same view ids.
        if (viewType == ITEM_VIEW) {
            sharedPref = new SharedPref(mContext);
            if (!sharedPref.loadNightModeState()) {
                v = layoutInflater.inflate(R.layout.category_wallpapers_light, parent, false);
            } else {
                v = layoutInflater.inflate(R.layout.category_wallpapers_dark, parent, false);
            }
            return new MainViewHolder(v);
        } else if (viewType == AD_VIEW) {
            // Ad cells follow the same night-mode choice, using the sharedPref field set by an
            // earlier call.
            if (!sharedPref.loadNightModeState()) {
                v = layoutInflater.inflate(R.layout.item_native_ad, parent, false);
            } else {
                v = layoutInflater.inflate(R.layout.item_native_ad_dark, parent, false);
            }
            return new AdViewHolder(v);
        }
        // Reached only for a view type other than ITEM_VIEW or AD_VIEW, and getItemViewType
        // returns only those two.
        return null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {

        if (holder.getItemViewType() == ITEM_VIEW) {
            // Grows the cell from the 0.5 scale set in onBindViewHolder back to full size over 500
            // ms.
            holder.itemView.animate().scaleX(1).scaleY(1).setDuration(500);

            // Reaches the thumbnail view through WallpaperItemBinding bound to the cell's root.
            final WallpaperItemBinding main = WallpaperItemBinding.bind(holder.itemView);

            // This uses the same slot-to-index mapping as onBindViewHolder.
            int newPosition = holder.getAdapterPosition() -
                    holder.getAdapterPosition() / sharedPref.getLoadmore();

            // Loading on attach pairs with the clear on detach, so images are requested only for
            // cells on screen; both listener methods return false, letting Glide set the drawable
            // or error placeholder itself.
            Glide.with(mContext).load(mData.get(newPosition).getThumb_url())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).apply(option).centerCrop().into(main.wallpaperThumb);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder.getItemViewType() == ITEM_VIEW) {

            final WallpaperItemBinding main = WallpaperItemBinding.bind(holder.itemView);

            // Clearing cancels a pending request and releases the image for the off-screen cell;
            // the attach hook loads it again when the cell returns.
            Glide.with(holder.itemView).clear(main.wallpaperThumb);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This local SharedPref shadows the field for the rest of the bind.
        SharedPref sharedPref = new SharedPref(mContext);
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            // Picks a text theme by the stored font name; any name outside these six leaves the
            // theme unchanged.
            if (sharedPref.getFont().equals("unisans")) {
                mContext.setTheme(R.style.uni_sans);
            } else if (sharedPref.getFont().equals("helvetica")) {
                mContext.setTheme(R.style.helvetica);
            } else if (sharedPref.getFont().equals("lato")) {
                mContext.setTheme(R.style.lato);
            } else if (sharedPref.getFont().equals("manrope")) {
                mContext.setTheme(R.style.manrope);
            } else if (sharedPref.getFont().equals("titillium")) {
                mContext.setTheme(R.style.titleium);
            } else if (sharedPref.getFont().equals("nothing")) {
                mContext.setTheme(R.style.nothing);
            }
        }

        if (holder.getItemViewType() == ITEM_VIEW) {

            // Starts the cell at half size so onViewAttachedToWindow can animate it back to 1.
            holder.itemView.setScaleX(0.5f);
            holder.itemView.setScaleY(0.5f);

            // With loadmore 5, slot 6 maps to 6 - 6 / 5 = 5, skipping the ad at slot 4; slot 3
            // maps to 3 - 0 = 3.
            int newPosition = position -
                    position / sharedPref.getLoadmore();

            MainViewHolder mainViewHolder = (MainViewHolder) holder;
            mainViewHolder.bindData(holder, mData.get(newPosition));

        } else if (holder.getItemViewType() == AD_VIEW) {
            // An ad is requested only when getSubs() is true; otherwise the ad cell stays as
            // inflated.
            if (sharedPref.getSubs()) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.bindAdData();
            }
        }
        // The cast requires the list to use StaggeredGridLayoutManager; ad cells then span every
        // column and wallpaper cells take one, and setting both ways keeps a reused holder from
        // carrying an old span.
        StaggeredGridLayoutManager.LayoutParams layoutParams =
                (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        if (getItemViewType(position) == AD_VIEW) {
            layoutParams.setFullSpan(true);
        } else {
            layoutParams.setFullSpan(false);
        }
    }

    @Override
    public int getItemCount() {

        sharedPref = new SharedPref(mContext);
        if (mData.size() > 0) {
            // Adds one ad slot per full group of loadmore-1 items. With loadmore 5, 9 images give 11
            // slots with ads at 4 and 9, and position 10 shows mData[8]; 10 images give 12. An empty
            // list gives 0 and no ads.
            return mData.size() + mData.size() / (sharedPref.getLoadmore() - 1);
        }
        // Only reached for an empty list, so this returns 0.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every loadmore-th slot holds a native ad
        sharedPref = new SharedPref(mContext);
        // With loadmore 3, slots 2, 5 and 8 are ads, because 3, 6 and 9 divide evenly by 3.
        if ((position + 1) % sharedPref.getLoadmore() == 0)
            return AD_VIEW;
        return ITEM_VIEW;
    }

    /**
     * Holds the binding for one wallpaper cell, which bindData fills for the Image at the mapped
     * index.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        CategoryWallpapersLightBinding binding;

        @SuppressLint("CommitPrefEdits")
        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            sharedPref = new SharedPref(mContext);
            if (sharedPref.loadNightModeState()) {
                binding = CategoryWallpapersLightBinding.bind(itemView);
            } else {
                binding = CategoryWallpapersLightBinding.bind(itemView);
            }
        }

        @SuppressLint({"NonConstantResourceId", "RestrictedApi"})
        public void bindData(final RecyclerView.ViewHolder holder, final Image main) {
            sharedPref = new SharedPref(mContext);
            // The featured flag is captured as "true" or "false" text for the "f" extra.
            String featured = Boolean.toString(main.getIs_featured());
            // Both visibility states are set so a reused cell doesn't keep the previous
            // wallpaper's badge.
            if (!main.getIs_featured()) {
                binding.featured.setVisibility(View.GONE);
            } else {
                binding.featured.setVisibility(View.VISIBLE);
            }
            // AMOLED mode swaps the card background for a darker theme color.
            if (sharedPref.loadAmoled()) {
                binding.constraintBg.setBackgroundColor(mContext.getResources().getColor(R.color.md_theme_dark_inverseOnSurface));
            }
            binding.wallpapersCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The favourites screen sends the same extra keys except "id", with "check"
                    // set to "trans" instead of "transNO".
                    Intent intent = new Intent(mContext, WallpaperDetails.class);
                    intent.putExtra("a", main.getAuthor_name());
                    intent.putExtra("id", main.getI());
                    intent.putExtra("t", main.getThumb_url());
                    intent.putExtra("w", main.getWallpaper_name());
                    intent.putExtra("u", main.getUrl());
                    intent.putExtra("f", featured);
                    intent.putExtra("c", main.getCategory());
                    intent.putExtra("check", "transNO");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Uses the card as the shared element under its own transition name; the cast
                    // needs mContext to be an Activity, or it throws ClassCastException.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            (Activity)mContext, binding.wallpapersCard, binding.wallpapersCard.getTransitionName());
                    holder.itemView.getContext().startActivity(intent, options.toBundle());
                }
            });

            DatabaseHelper db = new DatabaseHelper(mContext);
            main.getWallpaper_name().trim();
            db.readAllData();
        }
    }

    /**
     * Holds one native ad container, which bindAdData fills when an ad arrives.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        ItemNativeAdBinding binding;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemNativeAdBinding.bind(itemView);
        }

        private void bindAdData() {
            // The ad unit id comes from the admob_native_id string resource.
            AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.admob_native_id));
            // Each loaded ad replaces the one in the container, so when several arrive the last
            // one is shown.
            AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            binding.admobNativeAdContainer.setNativeAd(nativeAd);
                        }
                    })
                    .build();
            // Asks for up to three ads in one request, and a fresh request is made on each bind of
            // an ad slot.
            adLoader.loadAds(new AdRequest.Builder().build(), 3);
            // The container is shown only while a network connection is active.
            if (isNetworkConnected()) {
                binding.admobNativeAdContainer.setVisibility(View.VISIBLE);
            }
        }

        private boolean isNetworkConnected() {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // True only when an active network exists and reports itself connected;
            // getActiveNetworkInfo gives null when there is no active network.
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        }
    }
}
