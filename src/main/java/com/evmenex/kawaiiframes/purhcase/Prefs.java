package com.evmenex.kawaiiframes.purhcase;

import android.content.Context;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class Prefs {
    public Prefs(Context context) { }
    public int getPremium() { return 0; }
}
