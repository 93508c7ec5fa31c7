package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Lomo: saturated cross curves and a dark vignette. */
public class IFLomoFilter extends IFImageFilter {
    public IFLomoFilter(Context context) {
        super(context, CURVES_AND_VIGNETTE, R.drawable.lomo_map, R.drawable.vignette_map);
    }
}
