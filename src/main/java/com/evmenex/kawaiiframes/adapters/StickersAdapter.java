/*
 * Shows the sticker images of one asset folder, loading each from the app's assets through Glide
 * at 300 by 300 pixels into the frame_item layout. A row is marked when its file name equals the
 * sticker name stored by SharedPrefs. It shows a lock unless Prefs.getPremium() returns 1 or the
 * folder name contains Basic. Taps are forwarded by position to the OnFilterFrame callback
 * declared here, which is separate from the one in FramesAdapter.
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

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {


    Context context;
    OnFilterFrame onStickerClick;
    String folderName;
    List<String> stickerList;
    int selected = 0;

    Prefs prefs;

    public StickersAdapter(Context context, String folderName, List<String> stickerList, OnFilterFrame onStickerClick) {
        this.context = context;
        this.folderName = folderName;
        this.stickerList = stickerList;
        this.onStickerClick = onStickerClick;

    }

    @NonNull
    @Override
    public StickersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new StickersAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.frame_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StickersAdapter.ViewHolder holder, final int i) {

        prefs = new Prefs(context);

        // The marker follows the stored sticker name, and both branches run so that a recycled
        // holder drops an earlier row's marker.
        if (SharedPrefs.getStickerName(context).equals(stickerList.get(i)))
            holder.selectIV.setVisibility(View.VISIBLE);
        else
            holder.selectIV.setVisibility(View.GONE);


        if (prefs.getPremium() == 1) {
            holder.lockIV.setVisibility(View.GONE);

        } else {

            // Any folder whose name contains Basic anywhere is free, for example both
            // stickers/Basic and Basic2. Every other folder is locked for all its items.
            if (folderName.contains("Basic"))
                holder.lockIV.setVisibility(View.GONE);
            else
                holder.lockIV.setVisibility(View.VISIBLE);
        }



        Glide.with(context)
                .load("file:///android_asset/" + folderName + "/" + stickerList.get(i))
                .override(300, 300)
                .into(holder.frameIV);

        holder.frameIV.setOnClickListener(v -> onStickerClick.onClickFrame(i));

    }

    @Override
    public int getItemCount() {
        return stickerList.size();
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
