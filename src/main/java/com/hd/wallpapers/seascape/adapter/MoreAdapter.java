/*
 * Shows a list of other apps as image cards that open a link when tapped. onCreateViewHolder wires
 * the tap and the AMOLED background once per holder. onBindViewHolder resets scale and the
 * progress indicator, applies the font theme and loads the image with Glide, hiding the indicator
 * on success or failure. Items come from a PojoMore list indexed by adapter position.
 */
package com.hd.wallpapers.seascape.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.hd.wallpapers.seascape.R;
import com.hd.wallpapers.seascape.helper.PojoMore;
import com.hd.wallpapers.seascape.helper.SharedPref;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MyViewHolder>{

    RequestOptions option;

    private Context mContext;
    /**
     * Held by reference, so the count and taps follow the caller's list as it is when read.
     */
    private List<PojoMore> mData;
    SharedPref sharedPref;

    public MoreAdapter(Context mContext, List<PojoMore> mData) {
        this.mContext = mContext;
        this.mData = mData;
        option = new RequestOptions().centerCrop();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.more_apps_item,parent,false);
        final MyViewHolder viewHolder = new MyViewHolder(view);
        // Set once per holder, the listener looks up the holder's current position on each tap, so
        // it follows whatever item the reused holder shows.
        viewHolder.view_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // The item's getName() value is parsed as the URI to view. If no app can handle
                // it, the tap does nothing.
                browserIntent.setData(Uri.parse(mData.get(viewHolder.getAdapterPosition()).getName()));
                try {
                    mContext.startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    // No app opens this link.
                }
            }
        });

        sharedPref = new SharedPref(mContext);
        // Applied only when the holder is created, so holders made earlier keep the background
        // they started with.
        if (sharedPref.loadAmoled()) {
            viewHolder.view_container.setBackground(mContext.getDrawable(R.drawable.container_bg_amoled));
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        // Grows the cell from the 0.5 scale set on bind back to full size over 500 ms.
        holder.itemView.animate().scaleX(1).scaleY(1).setDuration(500);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Half scale here is the start point of the attach animation.
        holder.itemView.setScaleX(0.5f);
        holder.itemView.setScaleY(0.5f);
        // A recycled holder shows its indicator again until the new thumbnail is loaded.
        holder.circular_indicator.setVisibility(View.VISIBLE);

        sharedPref = new SharedPref(mContext);
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            // Picks a text theme by the stored font name; any other name leaves the theme
            // unchanged.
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

        // The later fitCenter replaces the centerCrop from option, so app images are fitted inside
        // the card rather than cropped.
        Glide.with(mContext).load(mData.get(position).getImage_url())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hiding the indicator on failure as well keeps it from spinning forever
                        // over an image that won't load; returning false leaves Glide to set the
                        // result.
                        holder.circular_indicator.setVisibility(View.GONE);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.circular_indicator.setVisibility(View.GONE);
                        return false;
                    }
                }).apply(option).fitCenter().into(holder.img_thumbnail);
    }

    @Override
    public int getItemCount() {
        // One card per PojoMore entry, with no extra slots.
        return mData.size();
    }

    /**
     * Static, so a holder keeps only its three views and no link to the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout view_container;
        ShapeableImageView img_thumbnail;
        CircularProgressIndicator circular_indicator;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            view_container = itemView.findViewById(R.id.container);
            img_thumbnail = itemView.findViewById(R.id.thumbnail);
            circular_indicator = itemView.findViewById(R.id.circular_indicator);
        }
    }
}
