/*
 * Builds the Hudson filter: two overlays at the pixel's position, hudson_background and then
 * overlay_map, followed by hudson_map curves.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Hudson: a cool background overlay, a lifted centre and cold curves. */
public class IFHudsonFilter extends IFImageFilter {

    /**
     * A blend value of exactly 0.5 leaves overlay's base unchanged; for example, base 0.75 gives 1
     * - 2 * 0.25 * 0.5 = 0.75. Only parts of a map away from mid grey change the photo.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = overlay(photo.rgb, texture2D(inputImageTexture2, textureCoordinate).rgb);\n"
            + "    c = overlay(c, texture2D(inputImageTexture3, textureCoordinate).rgb);\n"
            + "    c = curves(inputImageTexture4, c);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    /**
     * Sampler order: hudson_background is 2, overlay_map 3 and hudson_map 4.
     */
    public IFHudsonFilter(Context context) {
        super(context, SHADER, R.drawable.hudson_background, R.drawable.overlay_map, R.drawable.hudson_map);
    }
}
