package com.evmenex.kawaiiframes.imagepicker.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evmenex.kawaiiframes.imagepicker.model.ImageModel;
import com.evmenex.kawaiiframes.imagepicker.myintetface.OnAlbum;

import java.util.ArrayList;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class AlbumAdapter extends ArrayAdapter<ImageModel> {
    public AlbumAdapter(Context context, int layout, ArrayList<ImageModel> data) { super(context, layout, data); }
    public void setOnItem(OnAlbum listener) { }
}
