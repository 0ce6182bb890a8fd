/*
 * Draws a textured quad with a GLES shader pair; when the transFlag uniform is set it blends two
 * textures with a wipe whose edge moves along the texture y axis as progress rises, and otherwise
 * it shows uInputTexture directly. The constructor builds both shader sources for PreviewRenderer,
 * and the two overrides report the effect and pass on the per-frame values.
 */
package com.dalnonia.gles.transition;

import android.opengl.GLES11Ext;

import com.dalnonia.gles.renderer.PreviewRenderer;

public class GlWipeDownTransition extends PreviewRenderer {


    /**
     * The step is 1 once progress reaches p.y, so texels with y ≤ progress take the second
     * texture. With progress 0.3, y 0.2 shows getToColor and y 0.5 shows getFromColor. At progress
     * 0 only y 0 switches, and at 1 every texel does. Dividing by vec2(1.0) leaves uv unchanged.
     */
    private static final String TRANS_FRAGMENT_WIPE_DOWN = "vec4 transition(vec2 uv) {\n" +
            "    vec2 p=uv.xy/vec2(1.0).xy;\n" +
            "    vec4 a=getFromColor(p);\n" +
            "    vec4 b=getToColor(p);\n" +
            "    return mix(a, b, step(p.y, progress));\n" +
            "}\n";


    public GlWipeDownTransition(){
        // The vertex stage stretches x by uCRatio before applying uMVPMatrix. The fragment body
        // only declares transition ahead of main, because GLSL needs a prototype before the call,
        // and the appended constant supplies the body. getToColor crops the second texture about
        // its centre. With ratio1 1.0 and ratio2 2.0 the scale is (0.5, 1.0), so x 0 samples at
        // 0.25, while equal ratios leave sampling unchanged.
        super("uniform mat4 uMVPMatrix;\n" +
                        "uniform mat4 uSTMatrix;\n" +
                        "uniform float uCRatio;\n" +
                        "attribute vec4 aPosition;\n" +
                        "attribute vec4 aTextureCoord;\n" +
                        "varying highp vec2 vTextureCoord;\n" +
                        "void main() {\n" +
                        "vec4 scaledPos = aPosition;\n" +
                        "scaledPos.x = scaledPos.x * uCRatio;\n" +
                        "gl_Position = uMVPMatrix * scaledPos;\n" +
                        "vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
                        "}\n",
                createFragmentShaderSourceOESIfNeed(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                        "precision mediump float;\n" +
                        "uniform bool transFlag;\n" +
                        "uniform float ratio1;\n" +
                        "uniform float ratio2;\n" +
                        "uniform float progress;\n" +
                        "uniform lowp sampler2D uInputTexture;\n" +
                        "uniform lowp sampler2D uInputTexture1;\n" +
                        "uniform lowp sampler2D uInputTexture2;\n" +
                        "varying vec2 vTextureCoord;\n" +
                        "vec4 getFromColor(vec2 coordinate) {\n" +
                        "    return texture2D(uInputTexture1, vec2(coordinate.x, coordinate.y));\n" +
                        "}\n" +
                        "vec4 getToColor(vec2 coordinate) {\n" +
                        "    vec2 adjustedCoor = 0.5 + (coordinate - 0.5) * vec2(min(ratio1 / ratio2, 1.0), min(ratio2 / ratio1, 1.0));\n" +
                        "    vec2 sampleCoor = vec2(adjustedCoor.x, adjustedCoor.y);\n" +
                        "    return texture2D(uInputTexture2, sampleCoor);\n" +
                        "}\n" +
                        "vec4 transition(vec2 uv);\n" +
                        "void main() {\n" +
                        "    if (transFlag) {\n" +
                        "       gl_FragColor = transition(vTextureCoord);\n" +
                        "    } else {\n" +
                        "       gl_FragColor = texture2D(uInputTexture, vTextureCoord);\n" +
                        "    }\n" +
                        "}\n" +
                        TRANS_FRAGMENT_WIPE_DOWN));
    }

    @Override
    public TransitionType getTransitionType() {
        return TransitionType.TRANS_WIPE_DOWN;
    }


    /**
     * This override adds no behaviour. The values go to PreviewRenderer exactly as given.
     */
    @Override
    public void loadTransitionParam(float ratio1, float ratio2, float progress) {
        super.loadTransitionParam(ratio1,ratio2,progress);
    }
}
