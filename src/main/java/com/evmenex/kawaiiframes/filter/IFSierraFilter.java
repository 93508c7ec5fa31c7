/*
 * Builds the Sierra filter: an overlay_map overlay, then sierra_map curves, then a multiply by
 * sierra_vignette.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Sierra: a lifted centre, faded curves and its own vignette. */
public class IFSierraFilter extends IFImageFilter {

    /**
     * The vignette, inputImageTexture2, is multiplied in last, after the curves, so its edge
     * darkening is not remapped by sierra_map.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = overlay(photo.rgb, texture2D(inputImageTexture3, textureCoordinate).rgb);\n"
            + "    c = curves(inputImageTexture4, c);\n"
            + "    c *= texture2D(inputImageTexture2, textureCoordinate).rgb;\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    /**
     * Sampler order: sierra_vignette is 2, overlay_map 3 and sierra_map 4.
     */
    public IFSierraFilter(Context context) {
        super(context, SHADER, R.drawable.sierra_vignette, R.drawable.overlay_map, R.drawable.sierra_map);
    }
}
