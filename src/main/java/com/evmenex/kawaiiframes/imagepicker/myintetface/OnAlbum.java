/*
 * Callback through which AlbumAdapter reports the position of a tapped album cell.
 */
package com.evmenex.kawaiiframes.imagepicker.myintetface;

public interface OnAlbum {
    void OnItemAlbumClick(int position);
}
