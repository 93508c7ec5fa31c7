/*
 * Callback through which ListAlbumAdapter hands over the ImageModel of a tapped photo.
 */
package com.evmenex.kawaiiframes.imagepicker.myintetface;

import com.evmenex.kawaiiframes.imagepicker.model.ImageModel;

public interface OnListAlbum {
    void OnItemListAlbumClick(ImageModel imageModel);
}
