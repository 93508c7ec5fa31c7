package com.evmenex.kawaiiframes.filter;

import android.content.Context;

import com.evmenex.kawaiiframes.R;

/** Nashville: pink, washed-out curves. */
public class IFNashvilleFilter extends IFImageFilter {

    private static final String SHADER = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = curves(inputImageTexture2, photo.rgb);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    public IFNashvilleFilter(Context context) {
        super(context, SHADER, R.drawable.nashville_map);
    }
}
