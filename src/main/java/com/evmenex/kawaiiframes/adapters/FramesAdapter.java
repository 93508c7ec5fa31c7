/*
 * Shows the frame images of one asset folder in a grid, loading each from the app's assets through
 * Glide at 300 by 300 pixels. A row is marked when its file name equals the frame name stored by
 * SharedPrefs. It shows a lock unless Prefs.getPremium() returns 1 or the folder path contains
 * frames/Basic. Taps are forwarded by position to the OnFilterFrame callback, and this adapter
 * does not change the stored name itself.
 */
package com.evmenex.kawaiiframes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.purhcase.Prefs;
import com.evmenex.kawaiiframes.utils.SharedPrefs;

import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.ViewHolder> {


    Context context;
    OnFilterFrame onFrameClick;
    String folderName;
    List<String> frameList;
    int selected = 0;

    Prefs prefs;

    public FramesAdapter(Context context, String folderName, List<String> frameList, OnFilterFrame onFrameClick) {
        this.context = context;
        this.folderName = folderName;
        this.frameList = frameList;
        this.onFrameClick = onFrameClick;

    }

    @NonNull
    @Override
    public FramesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FramesAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.frame_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FramesAdapter.ViewHolder holder, final int i) {

        prefs = new Prefs(context);


        // The marker follows the stored frame name, so it moves only after that stored name
        // changes and the row is bound again.
        if (SharedPrefs.getFrameName(context).equals(frameList.get(i)))
            holder.selectIV.setVisibility(View.VISIBLE);
        else
            holder.selectIV.setVisibility(View.GONE);

        if (prefs.getPremium() == 1) {
            holder.lockIV.setVisibility(View.GONE);

        } else {

            // The lock depends only on the folder, not the index: for folderName frames/Basic
            // every item is free, and in any folder whose path lacks that text every item is
            // locked.
            if (folderName.contains("frames/Basic"))
                holder.lockIV.setVisibility(View.GONE);
            else
                holder.lockIV.setVisibility(View.VISIBLE);
        }


        Glide.with(context)
                .load("file:///android_asset/" + folderName + "/" + frameList.get(i))
                .override(300, 300)
                .into(holder.frameIV);

        holder.frameIV.setOnClickListener(v -> onFrameClick.onClickFrame(i));

    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }


    public interface OnFilterFrame {
        void onClickFrame(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView frameIV, selectIV,lockIV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            frameIV = itemView.findViewById(R.id.frameIV);
            selectIV = itemView.findViewById(R.id.selectIV);
            lockIV = itemView.findViewById(R.id.lockIV);

        }
    }
}
