/*
 * Builds the Toaster filter: a 30% metal overlay, soft light, curves, a warm overlay and a final
 * colour-shift curve, with the photo's alpha kept.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Toaster: a metal sheen, soft light, burnt curves, a warm overlay and a colour shift. */
public class IFToasterFilter extends IFImageFilter {

    /**
     * Two curve lookups run here: inputImageTexture4 in the middle and inputImageTexture6 last.
     * Because the colour-shift map comes after the warm overlay, it remaps the overlaid result.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = photo.rgb;\n"
            + "    c = mix(c, overlay(c, texture2D(inputImageTexture2, textureCoordinate).rgb), 0.3);\n"
            + "    c = softLight(c, texture2D(inputImageTexture3, textureCoordinate).rgb);\n"
            + "    c = curves(inputImageTexture4, c);\n"
            + "    c = overlay(c, texture2D(inputImageTexture5, textureCoordinate).rgb);\n"
            + "    c = curves(inputImageTexture6, c);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    /**
     * Sampler order: toaster_metal is 2, toaster_soft_light 3, toaster_curves 4,
     * toaster_overlay_map_warm 5 and toaster_color_shift 6.
     */
    public IFToasterFilter(Context context) {
        super(context, SHADER,
                R.drawable.toaster_metal, R.drawable.toaster_soft_light, R.drawable.toaster_curves,
                R.drawable.toaster_overlay_map_warm, R.drawable.toaster_color_shift);
    }
}
