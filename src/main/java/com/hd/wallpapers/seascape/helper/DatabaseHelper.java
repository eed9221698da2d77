/*
 * Stores favourites in one SQLite table in favourites.db. WallpaperDetails inserts rows,
 * MainActivity reads them all through a cursor, and rows are removed by image URL.
 */
package com.hd.wallpapers.seascape.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourite wallpapers. The columns are in the order of FavouriteAdapter's lists.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TABLE_NAME = "favourites";

    public DatabaseHelper(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version changes nothing in an existing
        // table.
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, wallpaper_name TEXT,"
                + " wallpaper_author TEXT, thumb_url TEXT, image_url TEXT, wallpaper_featured TEXT, wallpaper_category TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFavourite(String name, String author, String thumbUrl, String imageUrl, String featured, String category) {
        ContentValues cv = new ContentValues();
        cv.put("wallpaper_name", name);
        cv.put("wallpaper_author", author);
        cv.put("thumb_url", thumbUrl);
        cv.put("image_url", imageUrl);
        cv.put("wallpaper_featured", featured);
        cv.put("wallpaper_category", category);
        // There is no uniqueness constraint, so the same wallpaper can be saved twice; the
        // returned row id is not used.
        getWritableDatabase().insert(TABLE_NAME, null, cv);
    }

    public Cursor readAllData() {
        // The caller must close the cursor; the query has no ORDER BY.
        return getReadableDatabase().rawQuery("SELECT * FROM " + TABLE_NAME, null);
    }

    public void deleteOneRowbyName(String imageUrl) {
        // Matches on image_url through a bound argument and removes every row with that URL,
        // duplicates included.
        getWritableDatabase().delete(TABLE_NAME, "image_url=?", new String[]{imageUrl});
    }
}
