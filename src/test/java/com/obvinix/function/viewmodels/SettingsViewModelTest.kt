/*
 * Tests SettingsViewModel.clearCache on temporary directories. It checks which files are removed
 * and which clearStatus value is posted: 1 when every delete works, 0 when any delete fails. The
 * blankj FileUtils.delete call is shadowed so that a file named locked.* cannot be deleted, which
 * makes a delete failure happen on purpose. The clear helper joins the job and runs the main
 * looper before it reads the status.
 */
package com.obvinix.function.viewmodels

import android.os.Looper
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A file the app may not delete: blankj's FileUtils.delete refuses files named locked.*. */
@Implements(FileUtils::class)
class ShadowLockedFileUtils {
    companion object {
        /**
         * The shadow method must be static, like FileUtils.delete, so Robolectric can put it in
         * place of the real static method.
         */
        @JvmStatic
        @Implementation
        fun delete(file: File?): Boolean = file != null && file.nameWithoutExtension != "locked" && file.delete()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLockedFileUtils::class], instrumentedPackages = ["com.blankj.utilcode.util"])
class SettingsViewModelTest {

    private fun cache(vararg names: String): File {
        val dir = Files.createTempDirectory("cache").toFile()
        // Each name becomes a file that holds "x"; parent folders are made for nested names such
        // as sub/c.mp4.
        names.forEach { File(dir, it).apply { parentFile!!.mkdirs() }.writeText("x") }
        return dir
    }

    private fun clear(dir: File): Int? {
        val viewModel = SettingsViewModel()
        runBlocking { viewModel.clearCache(dir.path).join() }
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.clearStatus.value
    }

    @Test
    fun deletesTheCachesMp4AndPagFiles() {
        val dir = cache("a.mp4", "b.pag", "notes.txt", "sub/c.mp4")
        assertEquals(1, clear(dir))
        // Only the top-level a.mp4 and b.pag are removed: notes.txt stays, and sub/c.mp4 in the
        // subfolder stays too; drop(1) leaves out the root directory itself.
        assertEquals(listOf("notes.txt", "sub", "sub/c.mp4"), dir.walk().drop(1).map { it.relativeTo(dir).path }.sorted().toList())
    }

    @Test
    fun reportsFailureWhenAFileCannotBeDeleted() {
        val dir = cache("a.mp4", "locked.pag", "b.mp4")
        // One failed delete turns the status to 0, yet a.mp4 and b.mp4 are still removed, so
        // clearing goes on past the failure.
        assertEquals(0, clear(dir))
        assertEquals(listOf("locked.pag"), dir.list()!!.toList())
    }
}
