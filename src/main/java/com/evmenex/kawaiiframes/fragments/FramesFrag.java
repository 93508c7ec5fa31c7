/*
 * Lists the frame images stored under the assets folder frames/<folderName> in a five-column grid
 * and hands the chosen frame to the hosting DPEditorActivity. The asset listing runs in an
 * AsyncTask off the main thread while a progress bar replaces the grid, and onPostExecute then
 * builds the adapter and swaps visibility back. The click callback gates frames by folder name and
 * by the Prefs premium flag. Folders whose name contains "Basic", and premium users, apply the
 * frame at once, while others get a dialog that offers either the purchase screen or a rewarded ad
 * whose reward applies the frame.
 */
package com.evmenex.kawaiiframes.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evmenex.kawaiiframes.DPEditorActivity;
import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.adapters.FramesAdapter;
import com.evmenex.kawaiiframes.purhcase.Prefs;
import com.evmenex.kawaiiframes.purhcase.PurchaseActivity;
import com.evmenex.kawaiiframes.utils.AdsUtility;
import com.evmenex.kawaiiframes.utils.SharedPrefs;
import com.evmenex.kawaiiframes.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Clicks cast getActivity() to DPEditorActivity, so this fragment must be hosted by that activity.
 */
public class FramesFrag extends Fragment {
    ProgressBar progress;
    RecyclerView framesRV;
    FramesAdapter framesAdapter;
    LottieAnimationView loader;
    AlertDialog dialogAds;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Filled on the background thread in doInBackground and read later on the main thread by
     * onPostExecute and the click callbacks.
     */
    List<String> framesList;
    /**
     * Taken from the "folderName" argument; it serves both as the asset subfolder name and as the
     * free-tier test.
     */
    String folderName;
    Prefs prefs;


    public FramesFrag() {
        // Required empty public constructor
    }

    /**
     * Passing folderName through the arguments Bundle rather than a constructor lets the framework
     * restore it when it recreates the fragment with the empty constructor.
     */
    public static FramesFrag newInstance(String folderName) {
        FramesFrag fragment = new FramesFrag();
        Bundle args = new Bundle();
        args.putString("folderName", folderName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_frames, container, false);
        prefs = new Prefs(getActivity());

        if (getArguments() != null) {
            folderName = getArguments().getString("folderName");
        }

        loader = view.findViewById(R.id.animationView);
        progress = view.findViewById(R.id.progress);
        framesRV = view.findViewById(R.id.framesRV);

        // Listing restarts every time the view is created, so coming back to this fragment reads
        // the asset folder again.
        new GetFilesAsync().execute();

        return view;
    }


    /**
     * Declared as an inner class so it can read and assign the fragment's fields directly.
     */
    class GetFilesAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
            framesRV.setVisibility(View.GONE);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Arrays.asList returns a fixed-size view of the array, so it is copied into an
            // ArrayList to get an ordinary list.
            framesList = new ArrayList<>(Arrays.asList(Util.getAssetFoldersFiles(getActivity(), "frames/"+folderName)));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            framesRV.setHasFixedSize(true);
            // With 5 columns, a folder of 12 frames fills three rows of 5, 5 and 2.
            mLayoutManager = new GridLayoutManager(getActivity(), 5);
            framesRV.setLayoutManager(mLayoutManager);
            framesAdapter = new FramesAdapter(getActivity(), "frames/"+folderName, framesList,
                    position -> {
                        // "Basic" frames are free; others need premium or a rewarded ad
                        if (folderName.contains("Basic")) {
                            ((DPEditorActivity) getActivity()).loadFrame(Uri.parse("file:///android_asset/frames/" + folderName + "/" + framesList.get(position)));
                            // The frame name is saved, then notifyDataSetChanged rebinds every
                            // cell so the grid redraws after the selection.
                            SharedPrefs.setFrameName(getActivity(), framesList.get(position));
                            framesAdapter.notifyDataSetChanged();
                        } else {
                            loader.setVisibility(View.VISIBLE);
                            // A premium value of 0 marks a free user; any other value goes to the
                            // else branch and applies the frame directly.
                            if(prefs.getPremium()==0){
                                // The ad starts loading before the dialog appears, so it has time
                                // to become ready if the user picks "no".
                                AdsUtility.loadRewardAd(getActivity());
                                new AlertDialog.Builder(getActivity()).setMessage(R.string.ads_message)
                                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                                            // Choosing "yes" only opens PurchaseActivity; the
                                            // frame is not applied on this path.
                                            Intent intent = new Intent(getActivity(), PurchaseActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }).setNegativeButton(R.string.no, (dialog, which) -> {
                                    // The frame is applied inside the reward callback, which
                                    // captures the clicked position, so it is applied only if that
                                    // callback is invoked.
                                    AdsUtility.showRewardAd(getActivity(), () -> {
                                        ((DPEditorActivity) getActivity()).loadFrame(Uri.parse("file:///android_asset/frames/" + folderName + "/" + framesList.get(position)));
                                        SharedPrefs.setFrameName(getActivity(), framesList.get(position));
                                        framesAdapter.notifyDataSetChanged();
                                    });
                                    // Another load is requested right after showing, to prepare an
                                    // ad for the next locked frame.
                                    AdsUtility.loadRewardAd(getActivity());
                                }).create().show();
                            }else{
                                ((DPEditorActivity) getActivity()).loadFrame(Uri.parse("file:///android_asset/frames/" + folderName + "/" + framesList.get(position)));
                                SharedPrefs.setFrameName(getActivity(), framesList.get(position));
                                framesAdapter.notifyDataSetChanged();
                            }
                            loader.setVisibility(View.GONE);
                        }

                    });
            framesRV.setAdapter(framesAdapter);
            progress.setVisibility(View.GONE);
            framesRV.setVisibility(View.VISIBLE);
        }
    }
}
