package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** X-Pro II: cross-processed curves and a vignette. */
public class IFXprollFilter extends IFImageFilter {
    public IFXprollFilter(Context context) {
        super(context, CURVES_AND_VIGNETTE, R.drawable.xpro_map, R.drawable.vignette_map);
    }
}
