/*
 * Draws a quad through a GLES shader pair that shows uInputTexture alone, or, when transFlag is
 * set, wipes to a second texture over a band growing from x 0 as progress increases. The
 * constructor builds the vertex and fragment sources for PreviewRenderer, and the overrides report
 * the effect and forward the per-frame values.
 */
package com.dalnonia.gles.transition;

import android.opengl.GLES11Ext;

import com.dalnonia.gles.renderer.PreviewRenderer;

public class GlWipeRightTransition extends PreviewRenderer {

    /**
     * step(0.0+p.x, progress) is 1 when progress ≥ p.x, so texels with x ≤ progress show the
     * second texture. With progress 0.6, x 0.4 shows getToColor and x 0.7 shows getFromColor. At
     * progress 0 only the x 0 column switches, and at 1 every texel does.
     */
    private static final String TRANS_FRAGMENT_WIPE_RIGHT = "vec4 transition(vec2 uv) {\n" +
            "  vec2 p=uv.xy/vec2(1.0).xy;\n" +
            "  vec4 a=getFromColor(p);\n" +
            "  vec4 b=getToColor(p);\n" +
            "  return mix(a, b, step(0.0+p.x,progress));\n" +
            "}\n";



    public GlWipeRightTransition(){
        // The vertex stage multiplies x by uCRatio before uMVPMatrix and maps texture coordinates
        // with uSTMatrix. The fragment source must declare transition ahead of main, because the
        // definition only arrives in the appended constant. getToColor crops the second texture
        // around its centre. For ratio1 1.0 and ratio2 4.0 the x scale is 0.25, so x 0 samples at
        // 0.375 and x 1 samples at 0.625.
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
                        TRANS_FRAGMENT_WIPE_RIGHT));
    }

    @Override
    public TransitionType getTransitionType() {
        return TransitionType.TRANS_WIPE_RIGHT;
    }

    /**
     * This override only forwards the values, unchanged, to PreviewRenderer.
     */
    @Override
    public void loadTransitionParam(float ratio1, float ratio2, float progress) {
        super.loadTransitionParam(ratio1,ratio2,progress);
    }
}
