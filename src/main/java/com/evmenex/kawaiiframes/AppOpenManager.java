package com.evmenex.kawaiiframes;

import android.app.Application;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class AppOpenManager {
    public AppOpenManager(Application application) { }
}
