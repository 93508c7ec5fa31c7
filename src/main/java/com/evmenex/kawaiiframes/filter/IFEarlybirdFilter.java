/*
 * Builds the Earlybird filter: curves, an overlay, a vignette multiply, a blowout overlay and
 * final curves, in that order, keeping the photo's alpha.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Earlybird: warm faded curves, a warm overlay, a vignette and a blown-out centre. */
public class IFEarlybirdFilter extends IFImageFilter {

    /**
     * overlay darkens below 0.5 and lightens above it. For example, base 0.25 with blend 0.6 gives
     * 2 * 0.25 * 0.6 = 0.3. Multiplying by the vignette map darkens wherever that map is below
     * white.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = curves(inputImageTexture2, photo.rgb);\n"
            + "    c = overlay(c, texture2D(inputImageTexture3, textureCoordinate).rgb);\n"
            + "    c *= texture2D(inputImageTexture4, textureCoordinate).rgb;\n"
            + "    c = overlay(c, texture2D(inputImageTexture5, textureCoordinate).rgb);\n"
            + "    c = curves(inputImageTexture6, c);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    /**
     * Sampler order: earlybird_curves is 2, earlybird_overlay_map 3, vignette_map 4,
     * earlybird_blowout 5 and earlybird_map 6.
     */
    public IFEarlybirdFilter(Context context) {
        super(context, SHADER,
                R.drawable.earlybird_curves, R.drawable.earlybird_overlay_map, R.drawable.vignette_map,
                R.drawable.earlybird_blowout, R.drawable.earlybird_map);
    }
}
