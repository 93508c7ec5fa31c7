/*
 * Builds the Hefe filter: the photo is multiplied by an edge burn map, remapped through curves,
 * tinted by a luma-indexed gradient map, softened with soft light, and given a partial metal
 * overlay.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Hefe: burnt edges, rich warm curves, a gradient map tint, soft light and a metal sheen. */
public class IFHefeFilter extends IFImageFilter {

    /**
     * softLight with base 0.5 gives 0.5 * (0.5 + 2 * blend * 0.5), which is 0.75 for blend 1 and
     * 0.25 for blend 0. Both 0.3 mixes add only 30% of their effect.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = photo.rgb * texture2D(inputImageTexture2, textureCoordinate).rgb;\n"
            + "    c = curves(inputImageTexture3, c);\n"
            + "    c = mix(c, texture2D(inputImageTexture4, vec2(luma(c), 0.5)).rgb, 0.3);\n"
            + "    c = softLight(c, texture2D(inputImageTexture5, textureCoordinate).rgb);\n"
            + "    c = mix(c, overlay(c, texture2D(inputImageTexture6, textureCoordinate).rgb), 0.3);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    /**
     * Sampler order: edge_burn is 2, hefe_map 3, hefe_gradient_map 4, hefe_soft_light 5 and
     * hefe_metal 6.
     */
    public IFHefeFilter(Context context) {
        super(context, SHADER,
                R.drawable.edge_burn, R.drawable.hefe_map, R.drawable.hefe_gradient_map, R.drawable.hefe_soft_light,
                R.drawable.hefe_metal);
    }
}
