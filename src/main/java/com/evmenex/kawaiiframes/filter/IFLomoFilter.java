package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

// SKELETON: compile-only placeholder, to be replaced by the real class.
public class IFLomoFilter extends GPUImageFilter {
    public IFLomoFilter(Context context) { }
}
