package com.evmenex.kawaiiframes.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Base of the IF filters: the photo comes in as inputImageTexture and the filter's map drawables, in
 * the given order, as inputImageTexture2, inputImageTexture3, ... (up to 6). Curve maps are 256 pixels
 * wide and looked up by colour value; the other maps are laid over the picture by textureCoordinate.
 * The maps become textures when GPUImage initialises the filter on its GL thread and are freed on destroy.
 */
public class IFImageFilter extends GPUImageFilter {

    /** Declarations and helpers every IF fragment shader starts with. */
    protected static final String HEADER = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "uniform sampler2D inputImageTexture3;\n"
            + "uniform sampler2D inputImageTexture4;\n"
            + "uniform sampler2D inputImageTexture5;\n"
            + "uniform sampler2D inputImageTexture6;\n"
            + "vec3 curves(sampler2D map, vec3 c) {\n"
            + "    return vec3(texture2D(map, vec2(c.r, 0.5)).r, texture2D(map, vec2(c.g, 0.5)).g,\n"
            + "            texture2D(map, vec2(c.b, 0.5)).b);\n"
            + "}\n"
            + "vec3 overlay(vec3 base, vec3 blend) {\n"
            + "    return mix(2.0 * base * blend, 1.0 - 2.0 * (1.0 - base) * (1.0 - blend), step(0.5, base));\n"
            + "}\n"
            + "vec3 softLight(vec3 base, vec3 blend) {\n"
            + "    return base * (base + 2.0 * blend * (1.0 - base));\n"
            + "}\n"
            + "float luma(vec3 c) {\n"
            + "    return dot(c, vec3(0.299, 0.587, 0.114));\n"
            + "}\n";

    /** Fragment shader of the filters that only map the colours through their curves map. */
    protected static final String CURVES = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = curves(inputImageTexture2, photo.rgb);\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    /** Fragment shader of the filters that map the colours through their curves, then darken the edges. */
    protected static final String CURVES_AND_VIGNETTE = ""
            + "void main() {\n"
            + "    vec4 photo = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec3 c = curves(inputImageTexture2, photo.rgb);\n"
            + "    c *= texture2D(inputImageTexture3, textureCoordinate).rgb;\n"
            + "    gl_FragColor = vec4(c, photo.a);\n"
            + "}\n";

    private final Context context;
    private final int[] mapIds;
    private final int[] textures;
    private final int[] uniforms;

    public IFImageFilter(Context context, String fragmentShader, int... mapIds) {
        super(NO_FILTER_VERTEX_SHADER, HEADER + fragmentShader);
        this.context = context;
        this.mapIds = mapIds;
        textures = new int[mapIds.length];
        uniforms = new int[mapIds.length];
    }

    @Override
    public void onInit() {
        super.onInit();
        // Maps are lookup tables: keep their pixel size, no density scaling.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        for (int i = 0; i < mapIds.length; i++) {
            uniforms[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
            Bitmap map = BitmapFactory.decodeResource(context.getResources(), mapIds[i], options);
            textures[i] = OpenGlUtils.loadTexture(map, OpenGlUtils.NO_TEXTURE, true);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        // The photo uses texture unit 0; map i goes on unit 3 + i.
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(uniforms[i], 3 + i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(textures.length, textures, 0);
    }
}
