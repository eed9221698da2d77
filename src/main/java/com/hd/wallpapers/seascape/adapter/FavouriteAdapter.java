/*
 * Lists saved favourite wallpapers from seven parallel lists, where index i in each list describes
 * the same wallpaper and wallpapers_id sets the count. Each cell shows its thumbnail and name. Its
 * card opens WallpaperDetails, and its delete button removes the row from DatabaseHelper by image
 * URL, then drops index i from every list through notifytoview. Cells start at half scale on bind
 * and grow back when attached.
 */
package com.hd.wallpapers.seascape.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.hd.wallpapers.seascape.R;
import com.hd.wallpapers.seascape.activity.WallpaperDetails;
import com.hd.wallpapers.seascape.helper.DatabaseHelper;
import com.hd.wallpapers.seascape.helper.SharedPref;

import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.MyViewHolder> {

    /**
     * Raw lists held by reference; all seven must stay the same length and order, since binding
     * reads each at one position and notifytoview removes from each.
     */
    private final ArrayList wallpapers_id, wallpaper_name, wallpaper_author, thumb_url, image_url,
            wallpaper_featured, wallpaper_category;
    Context context;
    RequestOptions option;
    SharedPref sharedPref;

    public FavouriteAdapter(Context context, ArrayList wallpapers_id, ArrayList wallpaper_name, ArrayList wallpaper_author, ArrayList thumb_url, ArrayList image_url, ArrayList wallpaper_featured, ArrayList wallpaper_category) {
        this.context = context;
        this.wallpapers_id = wallpapers_id;
        this.wallpaper_name = wallpaper_name;
        this.wallpaper_author = wallpaper_author;
        this.thumb_url = thumb_url;
        this.image_url = image_url;
        this.wallpaper_featured = wallpaper_featured;
        this.wallpaper_category = wallpaper_category;
        // Center-crop options shared by every thumbnail load.
        option = new RequestOptions().centerCrop();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every slot, so no view types are needed.
        View v = LayoutInflater.from(context).inflate(R.layout.wallpaper_item_fav, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        // Grows the cell back to full size from the 0.5 scale set in onBindViewHolder, over 500
        // ms.
        holder.itemView.animate().scaleX(1).scaleY(1).setDuration(500);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        holder.itemView.setScaleX(0.5f);
        holder.itemView.setScaleY(0.5f);

        sharedPref = new SharedPref(context);
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            // Picks a text theme by the stored font name; any other name leaves the theme
            // unchanged.
            if (sharedPref.getFont().equals("unisans")) {
                context.setTheme(R.style.uni_sans);
            } else if (sharedPref.getFont().equals("helvetica")) {
                context.setTheme(R.style.helvetica);
            } else if (sharedPref.getFont().equals("lato")) {
                context.setTheme(R.style.lato);
            } else if (sharedPref.getFont().equals("manrope")) {
                context.setTheme(R.style.manrope);
            } else if (sharedPref.getFont().equals("titillium")) {
                context.setTheme(R.style.titleium);
            } else if (sharedPref.getFont().equals("nothing")) {
                context.setTheme(R.style.nothing);
            }
        }

        // Elements are raw Objects, so String.valueOf turns each into text, and a null entry
        // becomes "null".
        Glide.with(context).load(String.valueOf(thumb_url.get(position)))
                .apply(option).centerCrop().into(holder.wallpaper_thumb_img);
        holder.wallpaper_name_txt.setText(String.valueOf(wallpaper_name.get(position)));
        // AMOLED mode swaps the cell background for a darker theme color.
        if (sharedPref.loadAmoled()) {
            holder.constraint_bg.setBackgroundColor(context.getResources().getColor(R.color.md_theme_dark_inverseOnSurface));
        }
        // Opens the details screen with a slide animation instead of a shared element. "check" is
        // "trans" here and "transNO" in the category grid. The cast needs an Activity context.
        // Both listeners read the holder's current position, which moves when an earlier slot is
        // deleted, and ignore a slot that is already being removed.
        holder.material_wallpapers_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Intent intent = new Intent(context, WallpaperDetails.class);
                intent.putExtra("a", String.valueOf(wallpaper_author.get(position)));
                intent.putExtra("t", String.valueOf(thumb_url.get(position)));
                intent.putExtra("w", String.valueOf(wallpaper_name.get(position)));
                intent.putExtra("u", String.valueOf(image_url.get(position)));
                intent.putExtra("f", String.valueOf(wallpaper_featured.get(position)));
                intent.putExtra("c", String.valueOf(wallpaper_category.get(position)));
                intent.putExtra("check", "trans");
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        holder.fav_del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                DatabaseHelper db = new DatabaseHelper(context);
                // The database row is matched by image URL, not by wallpapers_id, and the lists
                // are trimmed only after the delete call returns.
                db.deleteOneRowbyName(image_url.get(position).toString());
                // With five favourites, deleting slot 1 leaves four, and the wallpaper formerly at
                // slot 2 now reads index 1 from every list.
                notifytoview(position);
            }
        });
    }

    /**
     * Removes the entry from every parallel list, so later slots keep their own wallpapers, and
     * then animates the removal. An index out of range, including -1, makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public void notifytoview(int i) {
        wallpapers_id.remove(i);
        wallpaper_name.remove(i);
        wallpaper_author.remove(i);
        thumb_url.remove(i);
        image_url.remove(i);
        wallpaper_featured.remove(i);
        wallpaper_category.remove(i);
        // Only this slot is announced, so other holders are not rebound; their listeners stay
        // right because they read getAdapterPosition on each tap.
        notifyItemRemoved(i);
    }

    @Override
    public int getItemCount() {
        // wallpapers_id sets the count, so each other list must be at least this long or binding a
        // slot throws.
        return wallpapers_id.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView wallpaper_name_txt, author_name_txt;
        ConstraintLayout constraint_bg;
        ImageView wallpaper_thumb_img;
        MaterialCardView material_wallpapers_card;
        MaterialButton fav_del_btn;
        CircularProgressIndicator circularProgressIndicator;

        /**
         * Finds every child view by id once per holder, so binding doesn't repeat the lookups.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            wallpaper_name_txt = itemView.findViewById(R.id.wallpaper_name);
            constraint_bg = itemView.findViewById(R.id.constraint_bg);
            wallpaper_thumb_img = itemView.findViewById(R.id.wallpaper_thumb);
            material_wallpapers_card = itemView.findViewById(R.id.wallpapers_card);
            fav_del_btn = itemView.findViewById(R.id.fav_del_Btn);
            circularProgressIndicator = itemView.findViewById(R.id.circular_indicator);
        }
    }
}
