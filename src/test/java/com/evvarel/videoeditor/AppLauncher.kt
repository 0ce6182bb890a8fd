package com.evvarel.videoeditor

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import server.StandInServer
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream

/**
 * Starts the app under Robolectric: `mvn -q test -Dtest=AppLauncher`, with the backend stand-in
 * running on loopback. It follows the screens the app opens and saves a PNG of each to
 * target/screens/, with the app's toasts, dialogs and popups. `-Dapp.click=id1,id2` taps the views
 * of those ids in turn, as a finger does, on whichever screen shows them (`id#2`: the second shown;
 * `id=text`: types the text into it; `id>DX:DY`: swipes by DX, DY dp; `back`: the Back key);
 * `-Dapp.millis` is how long each screen runs (default 2500 ms). At the end, the files the app
 * saved to the device's shared storage are copied to target/gallery/.
 * Surefire's default *Test pattern doesn't match this class, so plain `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun run() {
        val server = StandInServer.start()
        try {
            val millis = System.getProperty("app.millis", "2500").toLong()
            val clicks = System.getProperty("app.click", "").split(',').filter { it.isNotBlank() }.toMutableList()
            device()
            val shared = Environment.getExternalStorageDirectory()
            val before = shared.walk().toSet()
            var activity: Activity? = AppHarness.launch()
            val below = ArrayDeque<Activity>() // the screens under the current one
            var n = 0
            while (activity != null && n < 60) {
                AppHarness.idle(millis)
                n++
                val name = activity.javaClass.simpleName
                val png = AppHarness.screenshot(activity, File("target/screens/%02d-%s.png".format(n, name)))
                println("Screen $n: $name (${png.path}); texts:")
                dump(activity.window.decorView, "  ")
                messages(activity)
                var next = next(activity, below)
                if (next == null && clicks.isNotEmpty()) {
                    val step = clicks[0]
                    val view = await(activity, step.substringBefore('=').substringBefore('>'))
                    next = next(activity, below)
                    if (next == null && (view != null || step == "back")) {
                        println("Tap ${clicks.removeAt(0)}")
                        val move = step.substringBefore('=').substringAfter('>', "").split(':')
                        val dp = activity.resources.displayMetrics.density
                        when {
                            // Back goes to the dialog on top, if one shows
                            view == null -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.onBackPressed() ?: activity.onBackPressed()
                            '=' in step -> touch(view).also { (view as TextView).append(step.substringAfter('=')) }
                            move.size == 2 -> touch(view, move[0].toFloat() * dp, move[1].toFloat() * dp)
                            else -> touch(view)
                        }
                        AppHarness.idle(millis)
                        shadowOf(activity.application).peekNextStartedActivity()?.takeIf { it.component == null }?.let {
                            val send = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it
                            println("Handed to the system: $it, ${send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: ""}")
                        }
                        next = next(activity, below)
                        if (next == null && !activity.isFinishing) next = activity
                    }
                }
                // as the system does: a finished screen is destroyed and the one under it comes
                // back (with its result); a screen covered by another is stopped
                if (activity.isFinishing) {
                    AppHarness.controller(activity).pause().stop().destroy()
                    while (below.lastOrNull()?.isFinishing == true) AppHarness.controller(below.removeLast()).destroy()
                    if (next == null) next = below.removeLastOrNull()?.also {
                        // a screen that set a result hands it to the one that asked for it
                        shadowOf(activity).resultIntent?.let { data -> shadowOf(it).receiveResult(activity.intent, shadowOf(activity).resultCode, data) }
                        AppHarness.controller(it).restart().resume()
                    }
                } else if (next != null && next !== activity) {
                    AppHarness.controller(activity).pause().stop()
                    below.add(activity)
                }
                activity = next
            }
            // the videos the user can now watch: what the app saved to the shared storage, less its
            // cache (and the files named after it, which on a device lie in the app's own folder)
            val cache = RuntimeEnvironment.getApplication().externalCacheDir!!.path
            File("target/gallery").deleteRecursively()
            shared.walk().filter { it.isFile && it !in before && !it.path.startsWith(cache) }.sorted().forEach {
                println("Saved: ${it.copyTo(File("target/gallery", it.name), true).path}")
            }
        } finally {
            server.stop()
        }
    }

    /**
     * The device the user has: the backend's sample pictures and a clip in the gallery (MediaStore's
     * images and videos), and the media access the app asks for allowed.
     */
    private fun device() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        val camera = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }
        val photos = File("stubs/server/data/files/images").listFiles()!!.sorted().map { it.copyTo(File(camera, it.name), true) }
        // The native graphics library aborted the JVM ("Class not found: java/nio/FloatBuffer")
        // when its first decode from a file descriptor ran on a loader thread (Glide's); one
        // decode on the main thread first sets it up.
        FileInputStream(photos[0]).use { BitmapFactory.decodeFileDescriptor(it.fd) }
        // and a 6 s clip filmed with the camera
        val clip = File(camera, "clip.mp4")
        SequenceEncoder.createSequenceEncoder(clip, 10).apply { repeat(60) { encodeNativeFrame(Picture.create(180, 320, ColorSpace.RGB).apply { fill(4 * it - 128) }) }; finish() }
        mapOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "180", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "320", MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to "0")
            .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.path), key, value) }
        // its first frame, which the thumbnails (Glide, from a file descriptor: named by its path) show
        val first = BitmapFactory.decodeFile(photos[0].path)
        listOf(-1L, 0L).forEach { ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip.path), it, first) }
        DataSource.setFileDescriptorTransform { fd, _ ->
            File("/proc/self/fd/" + FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }.getInt(fd)).canonicalPath
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, columns: Array<String>?, where: String?, args: Array<String>?, order: String?) =
                MatrixCursor(columns).apply {
                    if ("images" in uri.pathSegments) photos.forEach { f -> addRow(columns!!.map { if (it == MediaStore.MediaColumns.DATA) f.path else f.name }) }
                    if ("video" in uri.pathSegments) addRow(columns!!.map { mapOf(MediaStore.MediaColumns.DATA to clip.path, MediaStore.Video.VideoColumns.DURATION to 6000)[it] ?: clip.name })
                }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, where: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, where: String?, args: Array<String>?) = 0
        })
    }

    /**
     * The next screen the app asked for, started. As the system does, FLAG_ACTIVITY_CLEAR_TOP for a
     * screen already in the stack finishes the screens above it and brings it back: with
     * FLAG_ACTIVITY_SINGLE_TOP it gets the intent (onNewIntent), else a new one replaces it. Its
     * SurfaceViews and TextureViews get their surfaces once laid out.
     */
    private fun next(current: Activity, below: ArrayDeque<Activity>): Activity? {
        val intent = shadowOf(current.application).nextStartedActivity?.takeIf { it.component != null } ?: return null
        val target = (below + current).lastOrNull { it.componentName == intent.component && !it.isFinishing }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0 || target == null) return AppHarness.start(intent, surfaces = true)
        val singleTop = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        if (target !== current) {
            while (below.last() !== target) below.removeLast().also { it.finish(); AppHarness.controller(it).destroy() }
            below.removeLast()
            current.finish() // destroyed by the run loop
            if (singleTop) return target.also { AppHarness.controller(it).newIntent(intent).restart().resume() }
            target.finish()
            AppHarness.controller(target).destroy()
        } else if (singleTop) {
            return current.also { AppHarness.controller(it).newIntent(intent) }
        } else {
            current.finish()
        }
        return AppHarness.start(intent, surfaces = true)
    }

    /** A finger's touch at the view's centre, moved by dx, dy px, through the window that shows the view. */
    private fun touch(view: View, dx: Float = 0f, dy: Float = 0f) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        val steps = if (dx == 0f && dy == 0f) 0 else 10
        fun send(action: Int, part: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * part, y + dy * part, 0)
            .also { view.rootView.dispatchTouchEvent(it) }.recycle()
        send(MotionEvent.ACTION_DOWN, 0f)
        for (i in 1..steps) {
            AppHarness.idle(16)
            send(MotionEvent.ACTION_MOVE, i.toFloat() / steps)
        }
        send(MotionEvent.ACTION_UP, 1f)
    }

    /** The app's messages: each toast shown since the last step, and the texts of a dialog or popup on top. */
    private var toasts = 0
    private fun messages(activity: Activity) {
        val shown = shadowOf(activity.application).shownToasts
        shown.drop(toasts).forEach { println("Toast: ${toastText(it)}") }
        toasts = shown.size
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("Dialog:"); dump(it.window!!.decorView, "  ") }
        shadowOf(activity.application).latestPopupWindow?.takeIf { it.isShowing }?.let { println("Popup:"); dump(it.contentView, "  ") }
    }

    /** The user waits (30 s at most) for the view to show, unless the app opens another screen first. */
    private fun await(activity: Activity, name: String): View? {
        val end = System.currentTimeMillis() + 30_000
        while (name != "back" && System.currentTimeMillis() < end && shadowOf(activity.application).peekNextStartedActivity() == null) {
            find(activity, name)?.let { return it }
            Thread.sleep(100)
            AppHarness.idle(100)
        }
        return find(activity, name)
    }

    /** The shown view of an id ("id#2": the second), on the popup on top, else on the dialog on top or else on the screen. */
    private fun find(activity: Activity, name: String): View? {
        val id = activity.resources.getIdentifier(name.substringBefore('#'), "id", activity.packageName)
        if (id == 0) return null
        val roots = listOfNotNull(
            shadowOf(activity.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView,
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView
        )
        return roots.map { shown(it, id) }.firstOrNull { it.isNotEmpty() }?.getOrNull(name.substringAfter('#', "1").toInt() - 1)
    }

    /** The shown views of the id with a part on the screen. */
    private fun shown(v: View, id: Int): List<View> = when {
        !v.isShown -> emptyList()
        v.id == id -> if (v.getGlobalVisibleRect(Rect())) listOf(v) else emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) println("$indent${v.text}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), indent)
    }
}
