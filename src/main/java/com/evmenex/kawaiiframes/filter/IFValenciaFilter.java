/*
 * Builds the Valencia filter: valencia_map curves, then a 25% blend toward valencia_gradient_map
 * read at the curved colour's luminance.
 */
package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Valencia: faded warm curves with a light gradient map tint. */
public class IFValenciaFilter extends IFImageFilter {

    /**
     * mix at 0.25 keeps three quarters of the curved colour. The gradient map is read along its
     * row at luma(c), which is between 0 and 1.
     */
    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = curves(inputImageTexture2, photo.rgb);\n"
            + "    c = mix(c, texture2D(inputImageTexture3, vec2(luma(c), 0.5)).rgb, 0.25);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    public IFValenciaFilter(Context context) {
        super(context, SHADER, R.drawable.valencia_map, R.drawable.valencia_gradient_map);
    }
}
