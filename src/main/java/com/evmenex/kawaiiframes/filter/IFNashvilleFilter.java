/*
 * Builds the Nashville filter from the shared CURVES shader, with nashville_map as its only map.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Nashville: pink, washed-out curves. */
public class IFNashvilleFilter extends IFImageFilter {
    public IFNashvilleFilter(Context context) {
        super(context, CURVES, R.drawable.nashville_map);
    }
}
