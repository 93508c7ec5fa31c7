package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Walden: pale yellow curves and a vignette. */
public class IFWaldenFilter extends IFImageFilter {

    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = curves(inputImageTexture2, photo.rgb);\n"
            + "    c *= texture2D(inputImageTexture3, textureCoordinate).rgb;\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    public IFWaldenFilter(Context context) {
        super(context, SHADER, R.drawable.walden_map, R.drawable.vignette_map);
    }
}
