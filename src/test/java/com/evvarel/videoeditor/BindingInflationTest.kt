package com.evvarel.videoeditor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Every binding class in the build inflates over its layout: a view that the layout lacks, of
 * another class, or under an id whose number differs from the one the binding reads fails it.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {

    @Test
    fun everyBindingInflatesAndPinnedIdsKeepTheirNumbers() {
        val app = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val names = listOf("com/evvarel/videoeditor/databinding", "com/obvinix/function/databinding")
            .flatMap { dir ->
                File(javaClass.classLoader!!.getResource(dir).toURI()).list()!!
                    .filter { it.endsWith("Binding.class") }
                    .map { dir.replace('/', '.') + "." + it.removeSuffix(".class") }
            }
        assertTrue(names.size > 40)
        for (name in names) {
            val cls = Class.forName(name)
            val parent = FrameLayout(inflater.context)
            val binding = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                ?.invoke(null, inflater, parent, false)
                ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, parent)
            assertTrue(name, binding != null)
        }

        // res/values/public.xml pins the names of the id classes to the numbers they hold
        val pinned = Regex("""<public type="(\w+)" name="(\w+)" id="0x(\w+)"""")
            .findAll(File("src/main/res/values/public.xml").readText()).toList()
        assertTrue(pinned.size > 100)
        for (m in pinned) {
            val (type, name, hex) = m.destructured
            val cls = Class.forName("com.evvarel.videoeditor.R\$$type")
            assertEquals(name, hex.toLong(16).toInt(), cls.getField(name).getInt(null))
            assertEquals(name, app.resources.getResourceEntryName(hex.toLong(16).toInt()))
        }
        assertEquals(unnamed.ViewIdRegistry.update_dialog_ok_btn, R.id.update_dialog_ok_btn)
        assertEquals(unnamed.StringRes2.get_data_text, R.string.get_data_text)
    }
}
