package com.evvarel.videoeditor

import com.evvarel.videoeditor.TwoSlotProject.exportIntent
import com.evvarel.videoeditor.TwoSlotProject.rows
import com.evvarel.videoeditor.TwoSlotProject.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ExportTest {
    @Test
    fun exportWritesTheVideoAndOneHistoryRowWhichAnExportFromHistoryUpdates() {
        val template = TwoSlotProject.template()
        val slots = TwoSlotProject.slots()
        TwoSlotProject.open(template)
        val before = rows().size

        TwoSlotProject.export(exportIntent(template, slots))
        until { rows().size == before + 1 }
        val row = rows().first()
        assertEquals("ftyp", String(File(row.mp4filePath!!).readBytes().copyOfRange(4, 8)))

        // the same project reopened from history carries the row's id
        TwoSlotProject.export(exportIntent(template, slots, row.id))
        until { rows().first { it.id == row.id }.mp4filePath != row.mp4filePath }
        assertEquals(before + 1, rows().size)
        val updated = rows().first { it.id == row.id }
        assertNotEquals(row.mp4filePath, updated.mp4filePath)
        assertEquals("ftyp", String(File(updated.mp4filePath!!).readBytes().copyOfRange(4, 8)))
    }
}
