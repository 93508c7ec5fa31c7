/*
 * Builds the Sutro filter: the photo is multiplied by an edge burn map, given soft light, a 30%
 * metal overlay and sutro_curves, and finally multiplied by the shared vignette.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Sutro: burnt edges, soft light, a metal sheen, purple-brown curves and a vignette. */
public class IFSutroFilter extends IFImageFilter {

    /**
     * Steps that use textureCoordinate lay a map over the picture. The curves step reads
     * sutro_curves by colour value, so that map is a 256-pixel-wide lookup rather than an image.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = photo.rgb * texture2D(inputImageTexture2, textureCoordinate).rgb;\n"
            + "    c = softLight(c, texture2D(inputImageTexture3, textureCoordinate).rgb);\n"
            + "    c = mix(c, overlay(c, texture2D(inputImageTexture4, textureCoordinate).rgb), 0.3);\n"
            + "    c = curves(inputImageTexture5, c);\n"
            + "    c *= texture2D(inputImageTexture6, textureCoordinate).rgb;\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    /**
     * Sampler order: sutro_edge_burn is 2, soft_light 3, sutro_metal 4, sutro_curves 5 and
     * vignette_map 6.
     */
    public IFSutroFilter(Context context) {
        super(context, SHADER,
                R.drawable.sutro_edge_burn, R.drawable.soft_light, R.drawable.sutro_metal, R.drawable.sutro_curves,
                R.drawable.vignette_map);
    }
}
