// Stand-in for the com.dalnonia video engine's GL preview renderer (GLES shaders, not run on this
// machine): it holds the shader sources and the transition parameters its subclasses load.
package com.dalnonia.gles.renderer;

import android.opengl.GLES11Ext;

import com.dalnonia.gles.transition.TransitionType;

public class PreviewRenderer {
    protected final String vertexShader;
    protected final String fragmentShader;
    protected float ratio1;
    protected float ratio2;
    protected float progress;

    public PreviewRenderer(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** For an external OES texture: the extension line first, samplerExternalOES for sampler2D. */
    public static String createFragmentShaderSourceOESIfNeed(int textureTarget, String source) {
        if (textureTarget != GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            return source;
        }
        return "#extension GL_OES_EGL_image_external : require\n" + source.replace("sampler2D", "samplerExternalOES");
    }

    /** None for a plain preview. */
    public TransitionType getTransitionType() {
        return null;
    }

    public void loadTransitionParam(float ratio1, float ratio2, float progress) {
        this.ratio1 = ratio1;
        this.ratio2 = ratio2;
        this.progress = progress;
    }
}
