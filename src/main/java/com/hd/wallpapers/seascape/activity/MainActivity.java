/*
 * Runs the main screen: a two-column list whose adapter each button replaces. Wallpapers and other
 * apps are parsed by read from JSON files in the assets, and favourites are copied from
 * DatabaseHelper's cursor into seven per-column lists. Every tap rereads its source and builds a
 * new adapter, so nothing is cached between switches, and creation ends on the wallpaper grid.
 */
package com.hd.wallpapers.seascape.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.hd.wallpapers.seascape.R;
import com.hd.wallpapers.seascape.adapter.CategoryWallpapersAdapter;
import com.hd.wallpapers.seascape.adapter.FavouriteAdapter;
import com.hd.wallpapers.seascape.adapter.MoreAdapter;
import com.hd.wallpapers.seascape.helper.DatabaseHelper;
import com.hd.wallpapers.seascape.helper.PojoMore;
import com.hd.wallpapers.seascape.model.Image;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher: one list that the buttons switch between the category's wallpapers, the favourites and
 * the other apps. The wallpapers and the other apps ship as data files in the assets.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recycler_view);
        // Two vertical columns; the tests expect an ad slot to span both of them.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        findViewById(R.id.wallpapers_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWallpapers();
            }
        });
        findViewById(R.id.favourites_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFavourites();
            }
        });
        findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The other apps are parsed from more_apps.json anew on every tap.
                recyclerView.setAdapter(new MoreAdapter(MainActivity.this, read("more_apps.json", PojoMore[].class)));
            }
        });
        showWallpapers();
    }

    void showWallpapers() {
        recyclerView.setAdapter(new CategoryWallpapersAdapter(this, read("wallpapers.json", Image[].class)));
    }

    /** Reads the favourites table again, one list per column in the table's order. */
    void showFavourites() {
        // Seven lists because SELECT * returns the table's seven columns in this order: id, name,
        // author, thumbnail URL, image URL, featured, category.
        ArrayList[] columns = new ArrayList[7];
        for (int c = 0; c < columns.length; c++) {
            columns[c] = new ArrayList();
        }
        Cursor cursor = new DatabaseHelper(this).readAllData();
        // Each row adds one value to every list, so index i means the same row in all seven; with
        // no favourites all seven stay empty.
        while (cursor.moveToNext()) {
            for (int c = 0; c < columns.length; c++) {
                columns[c].add(cursor.getString(c));
            }
        }
        // The values are already copied into the lists, so the adapter does not need the cursor
        // once it is closed.
        cursor.close();
        recyclerView.setAdapter(new FavouriteAdapter(this, columns[0], columns[1], columns[2], columns[3],
                columns[4], columns[5], columns[6]));
    }

    /**
     * Parses the whole asset as one JSON array, and Arrays.asList wraps the result in a fixed-size
     * list; an IOException, such as a missing asset, is rethrown unchecked with the asset name as
     * its message.
     */
    private <T> List<T> read(String asset, Class<T[]> type) {
        try (Reader reader = new InputStreamReader(getAssets().open(asset))) {
            return Arrays.asList(new Gson().fromJson(reader, type));
        } catch (IOException e) {
            throw new IllegalStateException(asset, e);
        }
    }
}
