/*
 * Checks how many slots CategoryWallpapersAdapter makes for n wallpapers, and which slots are ads
 * (view type 1) rather than wallpapers (type 0). Only n matters, because grid fills the list with
 * copies of one empty Image.
 */
package com.hd.wallpapers.seascape;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.hd.wallpapers.seascape.adapter.CategoryWallpapersAdapter;
import com.hd.wallpapers.seascape.model.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GridRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private CategoryWallpapersAdapter grid(int wallpapers) {
        return new CategoryWallpapersAdapter(context, Collections.nCopies(wallpapers, new Image()));
    }

    @Test
    public void anAdSlotFollowsEveryLoadmoreMinusOneWallpapers() {
        assertEquals(0, grid(0).getItemCount());
        // With the default loadmore of 5: wallpapers 0-3, ad 4, wallpapers 5-8, ad 9, wallpaper
        // 10, so 9 wallpapers give 11 slots.
        assertEquals(11, grid(9).getItemCount());
        assertEquals(12, grid(10).getItemCount());
        CategoryWallpapersAdapter nine = grid(9);
        for (int position = 0; position < 11; position++) {
            assertEquals(position == 4 || position == 9 ? 1 : 0, nine.getItemViewType(position));
        }

        // With 3, an ad follows every two wallpapers: 0-1, ad 2, 3-4, ad 5. Each grid call builds
        // a fresh adapter after the commit.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt("loadmore", 3).commit();
        assertEquals(6, grid(4).getItemCount());
        assertEquals(1, grid(4).getItemViewType(2));
        assertEquals(1, grid(4).getItemViewType(5));
    }
}
