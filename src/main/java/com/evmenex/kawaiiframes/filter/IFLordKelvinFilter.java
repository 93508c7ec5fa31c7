package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Lord Kelvin: hot, saturated orange curves. */
public class IFLordKelvinFilter extends IFImageFilter {
    public IFLordKelvinFilter(Context context) {
        super(context, CURVES, R.drawable.kelvin_map);
    }
}
