package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Walden: pale yellow curves and a vignette. */
public class IFWaldenFilter extends IFImageFilter {
    public IFWaldenFilter(Context context) {
        super(context, CURVES_AND_VIGNETTE, R.drawable.walden_map, R.drawable.vignette_map);
    }
}
