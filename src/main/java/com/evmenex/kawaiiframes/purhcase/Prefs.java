package com.evmenex.kawaiiframes.purhcase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the user bought premium: 0 free, 1 premium. Only a purchase sets it.
 */
public class Prefs {
    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences("purchase", Context.MODE_PRIVATE);
    }

    public int getPremium() {
        return preferences.getInt("premium", 0);
    }

    public void setPremium(int premium) {
        preferences.edit().putInt("premium", premium).apply();
    }
}
