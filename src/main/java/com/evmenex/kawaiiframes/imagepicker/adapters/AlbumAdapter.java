/*
 * Feeds an album grid from a list of ImageModel. Each cell is inflated from the given layout or
 * reused, gets the album name and a Glide-loaded cover from getPathFile with a default icon while
 * loading, and reports its position to the OnAlbum set through setOnItem. The caller maps that
 * position back to the album in its own list.
 */
package com.evmenex.kawaiiframes.imagepicker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.imagepicker.model.ImageModel;
import com.evmenex.kawaiiframes.imagepicker.myintetface.OnAlbum;

import java.util.ArrayList;

/**
 * The album grid: each cell shows the album's cover photo and name; a tap reports its position.
 */
public class AlbumAdapter extends ArrayAdapter<ImageModel> {
    private Context context;
    private int layout;
    /**
     * Must be set through setOnItem before any cell is tapped, because the click listener calls it
     * without a null check.
     */
    private OnAlbum onItem;

    public AlbumAdapter(Context context, int layout, ArrayList<ImageModel> data) {
        super(context, layout, data);
        this.context = context;
        this.layout = layout;
    }

    public void setOnItem(OnAlbum onItem) {
        this.onItem = onItem;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; its text, image and listener are all replaced below, so
        // nothing from its previous position remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ImageModel item = getItem(position);
        TextView nameAlbum = convertView.findViewById(R.id.name_album);
        ImageView iconAlbum = convertView.findViewById(R.id.icon_album);
        nameAlbum.setText(item.getName());
        // Glide cancels any earlier load into the same ImageView, so a recycled cell does not end
        // up with another album's cover.
        Glide.with(context)
                .load(item.getPathFile())
                .placeholder(R.drawable.piclist_icon_default)
                .into(iconAlbum);
        // The listener is set on every bind so that a recycled cell reports its new position
        // rather than the one it first showed.
        convertView.setOnClickListener(v -> onItem.OnItemAlbumClick(position));
        return convertView;
    }
}
