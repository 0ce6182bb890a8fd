/*
 * Renders a quad through a GLES shader pair, either sampling uInputTexture alone or, when
 * transFlag is true, wiping from one texture to a second that advances from the high-x side as
 * progress grows. The constructor composes the shader sources for PreviewRenderer, and the
 * overrides report the effect and pass on the per-frame values.
 */
package com.dalnonia.gles.transition;

import android.opengl.GLES11Ext;

import com.dalnonia.gles.renderer.PreviewRenderer;

public class GlWipeLeftTransition extends PreviewRenderer {

    /**
     * step(1.0-p.x, progress) is 1 when p.x ≥ 1 − progress, so the second texture covers a band
     * that starts at x 1. With progress 0.25, x 0.8 shows getToColor and x 0.5 still shows
     * getFromColor. At progress 0 only x 1 has switched, and at 1 the whole quad has switched.
     */
    private static final String TRANS_FRAGMENT_WIPE_LEFT = "vec4 transition(vec2 uv) {\n" +
            "  vec2 p=uv.xy/vec2(1.0).xy;\n" +
            "  vec4 a=getFromColor(p);\n" +
            "  vec4 b=getToColor(p);\n" +
            "  return mix(a, b, step(1.0-p.x,progress));\n" +
            "}\n";



    public GlWipeLeftTransition(){
        // Texture coordinates reach the fragment stage through uSTMatrix, and quad x is scaled by
        // uCRatio. transition is declared before main so the call compiles, and its definition
        // follows from the appended constant. getToColor shrinks sampling toward the centre on one
        // axis by min(ratio1/ratio2, 1) and min(ratio2/ratio1, 1). With ratio1 2.0 and ratio2 1.0
        // the y scale is 0.5, so y 1 samples at 0.75.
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
                        TRANS_FRAGMENT_WIPE_LEFT));
    }

    @Override
    public TransitionType getTransitionType() {
        return TransitionType.TRANS_WIPE_LEFT;
    }

    /**
     * This override passes the values unchanged to PreviewRenderer and adds nothing of its own.
     */
    @Override
    public void loadTransitionParam(float ratio1, float ratio2, float progress) {
        super.loadTransitionParam(ratio1,ratio2,progress);
    }
}
