/*
 * Lists the sticker images stored under the assets folder stickers/<folderName> in a five-column
 * grid and adds the chosen one to the hosting DPEditorActivity. An AsyncTask reads the asset
 * folder off the main thread while a progress bar hides the grid, and onPostExecute then attaches
 * the adapter and shows the grid. The click callback is gated in the same way as frames: "Basic"
 * folders and premium users add the sticker at once, and free users choose between the purchase
 * screen and a rewarded ad. Each added sticker's name is also stored in SharedPrefs and the grid
 * is redrawn.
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

import com.evmenex.kawaiiframes.DPEditorActivity;
import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.adapters.StickersAdapter;
import com.evmenex.kawaiiframes.purhcase.Prefs;
import com.evmenex.kawaiiframes.purhcase.PurchaseActivity;
import com.evmenex.kawaiiframes.utils.AdsUtility;
import com.evmenex.kawaiiframes.utils.SharedPrefs;
import com.evmenex.kawaiiframes.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The click handler casts getActivity() to DPEditorActivity, so the fragment only works inside
 * that activity.
 */
public class StickersFrag extends Fragment {
    ProgressBar progress;
    RecyclerView stickersRV;
    StickersAdapter stickersAdapter;
    /**
     * Assigned on the worker thread in doInBackground and read on the main thread by onPostExecute
     * and the click callbacks.
     */
    List<String> stickersList;
    AlertDialog dialogAds;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Comes from the "folderName" argument and is reused as the asset subfolder and as the "Basic"
     * free-tier check.
     */
    String folderName;
    Prefs prefs;


    public StickersFrag() {
        // Required empty public constructor
    }

    /**
     * Storing folderName in the arguments Bundle keeps it available when the framework rebuilds
     * the fragment through the empty constructor.
     */
    public static StickersFrag newInstance(String folderName) {
        StickersFrag fragment = new StickersFrag();
        Bundle args = new Bundle();
        args.putString("folderName", folderName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stickers, container, false);
        prefs = new Prefs(getActivity());

        if (getArguments() != null) {
            folderName = getArguments().getString("folderName");
        }
        progress = view.findViewById(R.id.progress);
        stickersRV = view.findViewById(R.id.stickersRV);

        // Runs on each onCreateView, so the sticker folder is listed again whenever the view is
        // recreated.
        new GetFilesAsync().execute();

        return view;
    }


    /**
     * An inner class, so the task can assign stickersList and update the fragment's views
     * directly.
     */
    class GetFilesAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress.setVisibility(View.VISIBLE);
            stickersRV.setVisibility(View.GONE);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Copying the Arrays.asList view into an ArrayList turns the fixed-size view into an
            // ordinary list.
            stickersList = new ArrayList<>(Arrays.asList(Util.getAssetFoldersFiles(getActivity(), "stickers/" + folderName)));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            stickersRV.setHasFixedSize(true);
            // Five columns per row, so for example 7 stickers take two rows of 5 and 2.
            mLayoutManager = new GridLayoutManager(getActivity(), 5);
            stickersRV.setLayoutManager(mLayoutManager);
            stickersAdapter = new StickersAdapter(getActivity(), "stickers/" + folderName, stickersList,
                    position -> {
                        // "Basic" stickers are free; others need premium or a rewarded ad
                        if (folderName.contains("Basic")) {
                            ((DPEditorActivity) getActivity()).addSticker(Uri.parse("file:///android_asset/stickers/" + folderName + "/" + stickersList.get(position)));
                            // The sticker name is stored, then every cell is rebound so the grid
                            // reflects the latest choice.
                            SharedPrefs.setStickerName(getActivity(), stickersList.get(position));
                            stickersAdapter.notifyDataSetChanged();
                        } else {
                            // Only a premium value of exactly 0 leads to the ad dialog; any other
                            // value adds the sticker immediately.
                            if(prefs.getPremium()==0){
                                // Loading starts before the dialog is shown, giving the ad time to
                                // be ready if "no" is chosen.
                                AdsUtility.loadRewardAd(getActivity());
                                new AlertDialog.Builder(getActivity()).setMessage(R.string.ads_message)
                                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                                            // The "yes" button leads to PurchaseActivity without
                                            // adding the sticker.
                                            Intent intent = new Intent(getActivity(), PurchaseActivity.class);
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }).setNegativeButton(R.string.no, (dialog, which) -> {
                                    // The sticker is added from inside the reward callback, using
                                    // the position captured when the cell was clicked.
                                    AdsUtility.showRewardAd(getActivity(), () -> {
                                        ((DPEditorActivity) getActivity()).addSticker(Uri.parse("file:///android_asset/stickers/" + folderName + "/" + stickersList.get(position)));
                                        SharedPrefs.setStickerName(getActivity(), stickersList.get(position));
                                        stickersAdapter.notifyDataSetChanged();
                                    });
                                    // A fresh load is requested after showing, ready for the next
                                    // locked sticker.
                                    AdsUtility.loadRewardAd(getActivity());
                                }).create().show();
                            }else{
                                ((DPEditorActivity) getActivity()).addSticker(Uri.parse("file:///android_asset/stickers/" + folderName + "/" + stickersList.get(position)));
                                SharedPrefs.setStickerName(getActivity(), stickersList.get(position));
                                stickersAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            stickersRV.setAdapter(stickersAdapter);
            progress.setVisibility(View.GONE);
            stickersRV.setVisibility(View.VISIBLE);
        }
    }
}
