/*
 * At process start, ads setup runs only when Prefs reports a premium value of 0: the ads SDK is
 * initialized and an AppOpenManager is created and held in a static field for the life of the
 * process.
 */
package com.evmenex.kawaiiframes;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.evmenex.kawaiiframes.purhcase.Prefs;

public class MyApplication extends Application {

    Prefs prefs;
    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        prefs=new Prefs(this);
        // For any other premium value both steps are skipped, so appOpenManager stays null.
        if(prefs.getPremium()==0)
        {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            appOpenManager=new AppOpenManager(this);
        }

    }
}
