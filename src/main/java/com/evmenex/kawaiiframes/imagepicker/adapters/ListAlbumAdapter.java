/*
 * Feeds the photo grid of one album from a list of ImageModel. Each cell is inflated from the
 * given layout or reused, shows the photo loaded by Glide from getPathFile with a default icon
 * while loading, and hands the tapped ImageModel itself to the OnListAlbum set through
 * setOnListAlbum.
 */
package com.evmenex.kawaiiframes.imagepicker.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evmenex.kawaiiframes.R;
import com.evmenex.kawaiiframes.imagepicker.model.ImageModel;
import com.evmenex.kawaiiframes.imagepicker.myintetface.OnListAlbum;

import java.util.ArrayList;

/**
 * The photo grid of one album: each cell shows a photo; a tap reports the photo.
 */
public class ListAlbumAdapter extends ArrayAdapter<ImageModel> {
    private Context context;
    private int layout;
    /**
     * Must be set through setOnListAlbum before any cell is tapped, because the click listener
     * calls it without a null check.
     */
    private OnListAlbum onListAlbum;

    public ListAlbumAdapter(Context context, int layout, ArrayList<ImageModel> data) {
        super(context, layout, data);
        this.context = context;
        this.layout = layout;
    }

    public void setOnListAlbum(OnListAlbum onListAlbum) {
        this.onListAlbum = onListAlbum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        // final so the click lambda can capture this item; the listener then passes the model, not
        // its position.
        final ImageModel item = getItem(position);
        ImageView imageItem = convertView.findViewById(R.id.imageItem);
        Glide.with(context)
                .load(item.getPathFile())
                .placeholder(R.drawable.piclist_icon_default)
                .into(imageItem);
        // Set again on every bind, so a recycled cell reports the photo it now shows.
        convertView.setOnClickListener(v -> onListAlbum.OnItemListAlbumClick(item));
        return convertView;
    }
}
