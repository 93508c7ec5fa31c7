/*
 * Builds the Rise filter: a full overlay_map overlay, a 20% blackboard overlay, then rise_map
 * curves, with the photo's alpha kept.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Rise: a glowing centre, a light blackboard grain and soft yellow curves. */
public class IFRiseFilter extends IFImageFilter {

    /**
     * The samplers are used out of order: inputImageTexture3, overlay_map, is applied first at
     * full strength, and inputImageTexture2, blackboard, second at 0.2.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = overlay(photo.rgb, texture2D(inputImageTexture3, textureCoordinate).rgb);\n"
            + "    c = mix(c, overlay(c, texture2D(inputImageTexture2, textureCoordinate).rgb), 0.2);\n"
            + "    c = curves(inputImageTexture4, c);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    /**
     * Sampler order: blackboard is 2, overlay_map 3 and rise_map 4, which the shader depends on.
     */
    public IFRiseFilter(Context context) {
        super(context, SHADER, R.drawable.blackboard, R.drawable.overlay_map, R.drawable.rise_map);
    }
}
