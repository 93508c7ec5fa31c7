/*
 * Builds the 1977 GPUImage filter: each pixel is remapped through the nmap curves and then
 * overlaid with nblowout, which is laid over the picture, and the photo's alpha is kept.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** 1977: faded pink curves, the centre blown out and the edges shaded. */
public class IF1977Filter extends IFImageFilter {

    /**
     * inputImageTexture2 is nmap, looked up per channel by value, and inputImageTexture3 is
     * nblowout, sampled at the pixel's own position.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = curves(inputImageTexture2, photo.rgb);\n"
            + "    c = overlay(c, texture2D(inputImageTexture3, textureCoordinate).rgb);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    public IF1977Filter(Context context) {
        super(context, SHADER, R.drawable.nmap, R.drawable.nblowout);
    }
}
