/*
 * Builds the Amaro filter: a partial blackboard overlay, then a full overlay_map overlay, then
 * amaro_map curves, with the photo's alpha kept.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Amaro: a soft blackboard grain, a lifted centre and bright, cool curves. */
public class IFAmaroFilter extends IFImageFilter {

    /**
     * The 0.3 in mix keeps 70% of the colour and takes 30% of its overlay with blackboard, so the
     * grain stays faint.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = photo.rgb;\n"
            + "    c = mix(c, overlay(c, texture2D(inputImageTexture2, textureCoordinate).rgb), 0.3);\n"
            + "    c = overlay(c, texture2D(inputImageTexture3, textureCoordinate).rgb);\n"
            + "    c = curves(inputImageTexture4, c);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    /**
     * The map order sets the samplers: blackboard is 2, overlay_map is 3 and amaro_map is 4.
     */
    public IFAmaroFilter(Context context) {
        super(context, SHADER, R.drawable.blackboard, R.drawable.overlay_map, R.drawable.amaro_map);
    }
}
