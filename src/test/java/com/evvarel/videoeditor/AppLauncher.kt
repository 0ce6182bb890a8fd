package com.evvarel.videoeditor

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File

/**
 * Starts the app under Robolectric: `mvn -q test -Dtest=AppLauncher`, with the backend stand-in
 * running on loopback. It follows the screens the app opens and saves a PNG of each to
 * target/screens/. `-Dapp.click=id1,id2` taps the views of those ids in turn, as a user would, on
 * whichever screen shows them; `-Dapp.millis` is how long each screen runs (default 2500 ms).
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
            var activity: Activity? = AppHarness.launch()
            var n = 0
            while (activity != null && n < 20) {
                AppHarness.idle(millis)
                n++
                val name = activity.javaClass.simpleName
                val png = AppHarness.screenshot(activity, File("target/screens/%02d-%s.png".format(n, name)))
                println("Screen $n: $name (${png.path}); texts:")
                dump(activity.window.decorView, "  ")
                var next = AppHarness.next()
                if (next == null && clicks.isNotEmpty()) {
                    val id = activity.resources.getIdentifier(clicks[0], "id", activity.packageName)
                    val view = if (id == 0) null else activity.findViewById<View>(id)
                    if (view != null) {
                        clicks.removeAt(0)
                        println("Tap ${activity.resources.getResourceEntryName(id)}")
                        view.performClick()
                        AppHarness.idle(millis)
                        next = AppHarness.next()
                        if (next == null && !activity.isFinishing) next = activity
                    }
                }
                activity = next
            }
        } finally {
            server.stop()
        }
    }

    private fun dump(v: View, indent: String) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) println("$indent${v.text}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), indent)
    }
}
