/*
 * Drives MainActivity and WallpaperDetails under Robolectric and checks what the list shows and
 * which intents taps start. The helpers build the activity, click, fetch a slot's item view, read
 * a plain-colour background, or pop the next started intent. start and click idle the main looper,
 * so posted work such as ad loads and list updates has run before the assertions. Preferences go
 * into the same "settings" file that SharedPref reads, and they are written before start so the
 * newly built screen sees them.
 */
package com.hd.wallpapers.seascape;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.hd.wallpapers.seascape.activity.MainActivity;
import com.hd.wallpapers.seascape.activity.WallpaperDetails;
import com.hd.wallpapers.seascape.helper.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * commit writes synchronously, so the value is stored before the next start.
     */
    private final SharedPreferences.Editor prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
    private MainActivity activity;
    private RecyclerView list;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        shadowOf(getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private View slot(int position) {
        // Throws a NullPointerException when no laid-out holder exists for that position.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int background(View view) {
        // Works only for plain-colour backgrounds; a GradientDrawable would fail the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private Intent started() {
        // Each call pops one intent and returns null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridShowsWallpapersFeaturedMarksAndAnAdSlot() {
        start();
        // Seven slots from the bundled wallpapers; with the default loadmore of 5, position 4 is
        // the ad.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, slot(0).findViewById(R.id.featured).getVisibility());
        assertEquals(View.GONE, slot(1).findViewById(R.id.featured).getVisibility());
        NativeAdView ad = slot(4).findViewById(R.id.admob_native_ad_container);
        // An ad was handed to the slot's view, and with a network the view stays visible.
        assertNotNull(ad.getNativeAd());
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The ad spans both grid columns.
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) slot(4).getLayoutParams()).isFullSpan());
    }

    @Test
    public void paidOrOfflineShowsNoAd() {
        // With subs false, the slot gets no ad at all.
        prefs.putBoolean("subs", false).commit();
        start();
        assertNull(((NativeAdView) slot(4).findViewById(R.id.admob_native_ad_container)).getNativeAd());

        prefs.putBoolean("subs", true).commit();
        // Without an active network an ad is still set, but the container is hidden.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        NativeAdView ad = slot(4).findViewById(R.id.admob_native_ad_container);
        assertNotNull(ad.getNativeAd());
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void tappingAWallpaperAfterTheAdOpensItsDetails() {
        start();
        // Position 5 is the first wallpaper after the ad, and its extras carry id "5".
        click(slot(5).findViewById(R.id.wallpapers_card));
        Intent intent = started();
        assertEquals(WallpaperDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("id"));
        assertEquals("Coral Dusk", intent.getStringExtra("w"));
        assertEquals("Tomas Reef", intent.getStringExtra("a"));
        assertEquals("file:///android_asset/wallpaper5.png", intent.getStringExtra("u"));
        assertEquals("file:///android_asset/wallpaper5.png", intent.getStringExtra("t"));
        // Booleans travel as strings; "check" is "transNO" from the grid but "trans" from
        // favourites.
        assertEquals("false", intent.getStringExtra("f"));
        assertEquals("Seascape", intent.getStringExtra("c"));
        assertEquals("transNO", intent.getStringExtra("check"));
    }

    @Test
    public void detailsSaveTheWallpaperAsAFavourite() {
        Intent intent = new Intent(context, WallpaperDetails.class).putExtra("a", "Ines Hale").putExtra("id", "6")
                .putExtra("t", "file:///android_asset/wallpaper6.png").putExtra("w", "Violet Bay")
                .putExtra("u", "file:///android_asset/wallpaper6.png").putExtra("f", "true")
                .putExtra("c", "Seascape").putExtra("check", "transNO");
        // setup runs the activity through create, start and resume.
        WallpaperDetails details = Robolectric.buildActivity(WallpaperDetails.class, intent).setup().get();
        assertEquals("Violet Bay", ((TextView) details.findViewById(R.id.wallpaper_name)).getText().toString());
        assertEquals("Ines Hale", ((TextView) details.findViewById(R.id.author_name)).getText().toString());
        // The tap inserts a row into the database that the next start reads.
        click(details.findViewById(R.id.fav_btn));

        start();
        click(activity.findViewById(R.id.favourites_btn));
        assertEquals(1, list.getAdapter().getItemCount());
        click(slot(0).findViewById(R.id.wallpapers_card));
        Intent favourite = started();
        // Every stored extra survives the round trip through the table; "id" is left out because
        // the table assigns its own.
        for (String extra : new String[]{"a", "t", "w", "u", "f", "c"}) {
            assertEquals(intent.getStringExtra(extra), favourite.getStringExtra(extra));
        }
    }

    @Test
    public void favouritesOpenAndDelete() {
        DatabaseHelper db = new DatabaseHelper(context);
        db.addFavourite("Deep Harbour", "Mara Quell", "file:///android_asset/wallpaper1.png",
                "file:///android_asset/wallpaper1.png", "true", "Seascape");
        db.addFavourite("Open Sky", "Mara Quell", "file:///android_asset/wallpaper3.png",
                "file:///android_asset/wallpaper3.png", "false", "Seascape");
        start();
        click(activity.findViewById(R.id.favourites_btn));
        // Both rows appear, in the order they were added.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Open Sky", ((TextView) slot(1).findViewById(R.id.wallpaper_name)).getText().toString());
        click(slot(1).findViewById(R.id.wallpapers_card));
        Intent intent = started();
        assertEquals("Open Sky", intent.getStringExtra("w"));
        assertEquals("trans", intent.getStringExtra("check"));

        // The same delete view is clicked twice: the first click removes Deep Harbour, and the
        // second must not remove Open Sky, which has moved to position 0.
        View delete = slot(0).findViewById(R.id.fav_del_Btn);
        click(delete);
        click(delete);
        assertEquals(1, list.getAdapter().getItemCount());
        click(slot(0).findViewById(R.id.wallpapers_card));
        assertEquals("Open Sky", started().getStringExtra("w"));
        // A forced rebind still shows Open Sky, so the adapter's own lists lost the deleted row,
        // not just the view.
        list.getAdapter().notifyItemChanged(0);
        shadowOf(getMainLooper()).idle();
        assertEquals("Open Sky", ((TextView) slot(0).findViewById(R.id.wallpaper_name)).getText().toString());
        android.database.Cursor rows = db.readAllData();
        assertTrue(rows.moveToFirst());
        // Column 1 is wallpaper_name, because column 0 is id.
        assertEquals("Open Sky", rows.getString(1));
        assertEquals(1, rows.getCount());
        rows.close();
    }

    @Test
    public void moreAppsOpenTheirLinks() {
        start();
        click(activity.findViewById(R.id.more_btn));
        assertEquals(3, list.getAdapter().getItemCount());
        click(slot(1));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Item 1 opens its app link with ACTION_VIEW.
        assertEquals("https://example.com/apps/purple-tide", intent.getDataString());

        // From here startActivity throws when no activity handles the intent; the test expects the
        // click neither to throw nor to start anything.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(slot(1));
        assertNull(started());
    }

    @Test
    public void nightModePicksTheDarkLayouts() {
        prefs.putBoolean("nightmode", true).commit();
        start();
        int dark = context.getColor(R.color.item_dark);
        // Both a wallpaper slot and the ad slot use the item_dark colour.
        assertEquals(dark, background(slot(0)));
        assertEquals(dark, background(slot(4)));
    }

    @Test
    public void amoledAndFontStyleTheItems() {
        // amoled is on, with nightmode left at its default of false.
        prefs.putBoolean("amoled", true).putString("font", "lato").commit();
        start();
        assertEquals(context.getColor(R.color.md_theme_dark_inverseOnSurface), background(slot(0)));
        TypedValue font = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.fontFamily, font, true);
        // The saved font becomes the theme's fontFamily.
        assertEquals(R.font.lato, font.resourceId);
        click(activity.findViewById(R.id.more_btn));
        // The More items draw a gradient, checked by type only.
        assertTrue(slot(0).getBackground() instanceof GradientDrawable);
    }
}
