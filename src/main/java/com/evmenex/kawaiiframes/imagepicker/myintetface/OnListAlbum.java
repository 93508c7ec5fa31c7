package com.evmenex.kawaiiframes.imagepicker.myintetface;

import com.evmenex.kawaiiframes.imagepicker.model.ImageModel;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public interface OnListAlbum {
    void OnItemListAlbumClick(ImageModel imageModel);
}
