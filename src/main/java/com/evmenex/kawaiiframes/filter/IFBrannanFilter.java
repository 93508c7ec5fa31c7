/*
 * Builds the Brannan filter from five maps: process curves, a blowout overlay, contrast curves, a
 * partial greying through a luma-indexed map, and finally a screen with a tint map.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Brannan: contrasty, partly desaturated metal tones with a blown-out centre and a screened tint. */
public class IFBrannanFilter extends IFImageFilter {

    /**
     * mix(grey, c, 0.6) keeps 60% colour and 40% grey. The last step is a screen blend, 1 - (1 -
     * c)(1 - s); for example, c = 0.5 and s = 0.2 give 1 - 0.5 * 0.8 = 0.6, so it can only
     * brighten.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = curves(inputImageTexture2, photo.rgb);\n"
            + "    c = overlay(c, texture2D(inputImageTexture3, textureCoordinate).rgb);\n"
            + "    c = curves(inputImageTexture4, c);\n"
            + "    c = mix(vec3(texture2D(inputImageTexture5, vec2(luma(c), 0.5)).r), c, 0.6);\n"
            + "    c = 1.0 - (1.0 - c) * (1.0 - texture2D(inputImageTexture6, textureCoordinate).rgb);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    /**
     * Sampler order: process is 2, blowout 3, contrast 4, luma 5 and screen 6.
     */
    public IFBrannanFilter(Context context) {
        super(context, SHADER,
                R.drawable.brannan_process, R.drawable.brannan_blowout, R.drawable.brannan_contrast,
                R.drawable.brannan_luma, R.drawable.brannan_screen);
    }
}
