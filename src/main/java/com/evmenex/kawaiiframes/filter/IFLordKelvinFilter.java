package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class IFLordKelvinFilter extends GPUImageFilter {
    public IFLordKelvinFilter(Context context) { }
}
