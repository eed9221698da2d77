/*
 * Reads display and ad settings from the private "settings" preferences file and gives a fixed
 * default for any key that was never written.
 */
package com.hd.wallpapers.seascape.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings. Ads show while subs is true, the unpaid default.
 */
public class SharedPref {

    SharedPreferences mySharedPref;

    public SharedPref(Context context) {
        mySharedPref = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean loadNightModeState() {
        return mySharedPref.getBoolean("nightmode", false);
    }

    public boolean loadAmoled() {
        return mySharedPref.getBoolean("amoled", false);
    }

    public String getFont() {
        // Returns the text "nothing" when no font was saved.
        return mySharedPref.getString("font", "nothing");
    }

    public Integer getLoadmore() {
        // The default is 5; GridRulesTest shows an ad slot after every four wallpapers at that
        // value.
        return mySharedPref.getInt("loadmore", 5);
    }

    public boolean getSubs() {
        return mySharedPref.getBoolean("subs", true);
    }
}
