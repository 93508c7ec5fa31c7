package com.evmenex.kawaiiframes.imagepicker.myintetface;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public interface OnAlbum {
    void OnItemAlbumClick(int position);
}
