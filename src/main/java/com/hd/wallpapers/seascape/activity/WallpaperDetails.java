/*
 * Shows one wallpaper from the string extras its opener put on the intent, and the favourite
 * button copies those extras into the favourites table.
 */
package com.hd.wallpapers.seascape.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.hd.wallpapers.seascape.R;
import com.hd.wallpapers.seascape.helper.DatabaseHelper;

/**
 * Shows the wallpaper that the adapters' extras name, and saves it as a favourite.
 */
public class WallpaperDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_details);
        final Intent intent = getIntent();
        ImageView image = findViewById(R.id.wallpaper_image);
        // The thumbnail "t" shows while the full image "u" loads, and both are cropped to fill the
        // view.
        Glide.with(this).load(intent.getStringExtra("u"))
                .thumbnail(Glide.with(this).load(intent.getStringExtra("t"))).centerCrop().into(image);
        ((TextView) findViewById(R.id.wallpaper_name)).setText(intent.getStringExtra("w"));
        ((TextView) findViewById(R.id.author_name)).setText(intent.getStringExtra("a"));
        findViewById(R.id.fav_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras go in addFavourite's order: name, author, thumbnail, image, featured,
                // category. "id" and "check" are not stored, and every tap inserts another row.
                new DatabaseHelper(WallpaperDetails.this).addFavourite(intent.getStringExtra("w"),
                        intent.getStringExtra("a"), intent.getStringExtra("t"), intent.getStringExtra("u"),
                        intent.getStringExtra("f"), intent.getStringExtra("c"));
            }
        });
    }
}
