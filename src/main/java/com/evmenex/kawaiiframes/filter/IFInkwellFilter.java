/*
 * Builds the Inkwell filter: each pixel becomes a grey taken from inkwell_map at the pixel's
 * luminance, and alpha is kept.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Inkwell: black and white, the luminance through a tone curve. */
public class IFInkwellFilter extends IFImageFilter {

    /**
     * luma weights are 0.299, 0.587 and 0.114, so pure red reads the map at 0.299. The red channel
     * found there is copied to all three channels.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = vec3(texture2D(inputImageTexture2, vec2(luma(photo.rgb), 0.5)).r);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    public IFInkwellFilter(Context context) {
        super(context, SHADER, R.drawable.inkwell_map);
    }
}
