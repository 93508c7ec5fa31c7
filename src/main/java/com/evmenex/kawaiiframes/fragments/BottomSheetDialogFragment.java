/*
 * Shows a bottom sheet built from the fragment_bottom_sheet_dialog layout, starts Mobile Ads SDK
 * initialization each time its view is created, and wires an unlock button to the premium flag
 * kept in Prefs. The button's only visible feedback is a short "Try Again" toast when the stored
 * premium value is anything other than 1.
 */
package com.evmenex.kawaiiframes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.purhcase.Prefs;

/**
 * The superclass is written fully qualified because this class has the same simple name as the
 * Material bottom sheet class it extends.
 */
public class BottomSheetDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    private static RewardedAd rewardedAd;
    private RewardedInterstitialAd rewardedInterstitialAd;
    private String TAG="MainActivity";
    Prefs prefs;

    public BottomSheetDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
        // A new Prefs is built on each view creation from the host activity, which is attached
        // while onCreateView runs.
        prefs = new Prefs(getActivity());

        // The completion listener is empty, so nothing here waits for initialization to finish
        // before the button becomes usable.
        MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        Button unlock=view.findViewById(R.id.unlock);
        unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a stored premium value of exactly 1 suppresses the toast; 0 or any other
                // value shows "Try Again".
                if (prefs.getPremium()!=1){
                    Toast.makeText(getActivity(),"Try Again",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

}
