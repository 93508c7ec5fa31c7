package com.evmenex.kawaiiframes.imagepicker.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evmenex.kawaiiframes.imagepicker.model.ImageModel;
import com.evmenex.kawaiiframes.imagepicker.myintetface.OnListAlbum;

import java.util.ArrayList;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class ListAlbumAdapter extends ArrayAdapter<ImageModel> {
    public ListAlbumAdapter(Context context, int layout, ArrayList<ImageModel> data) { super(context, layout, data); }
    public void setOnListAlbum(OnListAlbum listener) { }
}
