package com.evmenex.kawaiiframes.shadows;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Stand-in for GPUImage's renderer under Robolectric, which has neither OpenGL ES nor EGL: the filter
 * is only remembered, and the bitmap comes back unfiltered. Registered in robolectric.properties.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    private GPUImageFilter filter;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }
}
