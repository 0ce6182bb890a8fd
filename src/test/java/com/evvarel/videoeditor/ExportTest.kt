/*
 * Checks that exporting a two-slot project writes an MP4 file and one history row, and that a
 * second export carrying that row's id replaces the row's file in place rather than adding a row.
 * TwoSlotProject supplies the template, the slots, the export intent and the polling helpers.
 */
package com.evvarel.videoeditor

import com.evvarel.videoeditor.TwoSlotProject.exportIntent
import com.evvarel.videoeditor.TwoSlotProject.rows
import com.evvarel.videoeditor.TwoSlotProject.until
import org.junit.Assert.assertEquals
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
        TwoSlotProject.clearHistory()

        TwoSlotProject.export(exportIntent(template, slots))
        until { rows().size == 1 }
        val row = rows().single()
        // Bytes 4 to 8 of an MP4 file hold the "ftyp" box type, so this checks that the export is
        // a real MP4 container.
        assertEquals("ftyp", String(File(row.mp4filePath!!).readBytes().copyOfRange(4, 8)))

        // the same project reopened from history carries the row's id
        TwoSlotProject.export(exportIntent(template, slots, row.id))
        until { rows().single().mp4filePath != row.mp4filePath }
        val updated = rows().single()
        assertEquals(row.id, updated.id)
        assertEquals("ftyp", String(File(updated.mp4filePath!!).readBytes().copyOfRange(4, 8)))
    }
}
