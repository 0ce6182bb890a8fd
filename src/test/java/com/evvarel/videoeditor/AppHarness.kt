package com.evvarel.videoeditor

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.obvinix.function.server.PlayerService
import org.jcodec.containers.mp4.MP4Util
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.Collections
import java.util.WeakHashMap

/** Starts the app as a launcher would, follows the screens it opens and takes screenshots. */
object AppHarness {
    /**
     * What the system does for the app beyond Robolectric's defaults: a bind to PlayerService
     * connects to a running instance of it (returned); a MediaPlayer plays an MP4 file that
     * exists, for the length its header gives.
     */
    fun host(): PlayerService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PlayerService::class.java), service.onBind(Intent())
        )
        val path = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            File(path.get(source) as String).takeIf { it.isFile }?.let { file ->
                val movie = MP4Util.parseMovie(file)
                ShadowMediaPlayer.MediaInfo((movie.duration * 1000 / movie.timescale).toInt(), 0)
            }
        }
        return service
    }

    private val surfaced = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

    /**
     * Gives the SurfaceViews and TextureViews of the activity's window that have none the surface
     * a device's compositor would create: Robolectric creates none.
     */
    fun surfaces(activity: Activity) = surfaces(activity.window.decorView)

    private fun surfaces(view: View) {
        if (view is SurfaceView && view.isAttachedToWindow && surfaced.add(view)) shadowOf(view).fakeSurfaceHolder.callbacks.forEach {
            it.surfaceCreated(view.holder)
            it.surfaceChanged(view.holder, PixelFormat.RGBA_8888, view.width, view.height)
        }
        if (view is TextureView && view.surfaceTexture == null) {
            val texture = SurfaceTexture(false)
            view.setSurfaceTexture(texture)
            view.surfaceTextureListener?.onSurfaceTextureAvailable(texture, view.width, view.height)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) surfaces(view.getChildAt(i))
    }

    /** Runs the main looper until [done] holds (the app's background work runs meanwhile); 20 s at most. */
    fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            idle(10)
            Thread.sleep(10)
        }
        return done()
    }

    /** Resolves the manifest's MAIN/LAUNCHER activity through the PackageManager and starts it. */
    fun launch(): Activity {
        host()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no MAIN/LAUNCHER activity in the manifest")
        return start(intent)
    }

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    /**
     * Creates, starts and resumes the activity an intent names, as the system would; with
     * [surfaces], each SurfaceView and TextureView gets its surface once laid out, as on a device.
     */
    fun start(intent: Intent, surfaces: Boolean = false): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).also { controllers[it.get()] = it }
        if (!surfaces) return controller.setup().get()
        val activity = controller.create().get()
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener { surfaces(activity) }
        return controller.start().postCreate(null).resume().visible().topActivityResumed(true).get()
    }

    /** The activities started here. */
    fun started(): Set<Activity> = controllers.keys

    /** The lifecycle of an activity started here, to move it on as the system would (pause, stop, ...). */
    fun controller(activity: Activity): ActivityController<out Activity> = controllers[activity]!!

    /** The next activity the app asked to start, started; null when it asked for none. */
    fun next(): Activity? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        return if (intent.component == null) null else start(intent)
    }

    /** Runs the main looper for [millis] of simulated time (posted work, coroutine delays). */
    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Draws the activity's window into a bitmap and writes it as PNG. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
