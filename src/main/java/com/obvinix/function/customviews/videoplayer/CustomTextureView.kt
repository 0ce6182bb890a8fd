/*
 * A TextureView that keeps a flag telling callers whether its surface currently exists. Every
 * constructor installs the same listener, which sets surfaceAvailable to true when the texture
 * becomes available and to false after releasing it on destruction, so code can check the flag
 * before rendering.
 */
package com.obvinix.function.customviews.videoplayer

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView

class CustomTextureView : TextureView {

    /**
     * Written only through setSurfaceinit. It is false until the first available callback and
     * false again after destruction.
     */
    var surfaceAvailable:Boolean =false

    constructor(context: Context) : super(context) {
        setupSurfaceListener()
    }

    fun setupSurfaceListener() {
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                // Readiness flag for callers; it is true only while a surface exists to render
                // into.
                setSurfaceinit(true)
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                surfaceTexture.release()
                setSurfaceinit(false)
                // Returning false tells TextureView that this code releases the texture itself,
                // which the line above already did.
                return false
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
            }
        }
    }

    fun setSurfaceinit(value: Boolean) {
        surfaceAvailable = value
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupSurfaceListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupSurfaceListener()
    }
}
