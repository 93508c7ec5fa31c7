/*
 * Binds a list of filter thumbnail bitmaps to RecyclerView rows, loading each through Glide and
 * marking the row whose index equals selected. A tap records the tapped position in selected and
 * reports it to the OnFilterClick callback passed at construction. The marker on each row is set
 * from selected each time that row is bound.
 */
package com.evmenex.kawaiiframes.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmenex.kawaiiframes.R;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {


    Context context;
    OnFilterClick onFilterClick;

    ArrayList<Bitmap> thumbList;
    /**
     * Index of the highlighted row; it starts at 0, so the first thumbnail is marked before any
     * tap.
     */
    int selected = 0;

    public FilterAdapter(Context context, ArrayList<Bitmap> thumbList, OnFilterClick onFilterClick) {
        this.context = context;
        this.thumbList = thumbList;
        this.onFilterClick = onFilterClick;

    }

    @NonNull
    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FilterAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.filter_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterAdapter.ViewHolder viewHolder, final int i) {

        // Both branches are needed because holders are recycled: a holder that showed the marker
        // for an earlier position must have it hidden again.
        if (i == selected) {
            viewHolder.selectIV.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIV.setVisibility(View.GONE);
        }

        Glide.with(context).asBitmap().load(thumbList.get(i)).into(viewHolder.filterIV);

        viewHolder.filterIV.setOnClickListener(v -> {

            // The lambda captures the bound index i, so the callback receives the position the row
            // had when it was bound.
            selected = i;
            onFilterClick.onClickFilter(i);
        });

    }

    @Override
    public int getItemCount() {
        return thumbList.size();
    }


    public interface OnFilterClick {
        void onClickFilter(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView filterIV, selectIV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            filterIV = itemView.findViewById(R.id.filterIV);
            selectIV = itemView.findViewById(R.id.selectIV);

        }
    }
}
