/*
 * Exercises classes of the unnamed package through their public calls. StatusCreator must read
 * Play services Status parcels, OpusHeaders must build codec data from an Opus identification
 * header, IndexEntry must read one ELF32 program header, and UnsafeMemoryAccessor must write and
 * read array memory through sun.misc.Unsafe. Each test builds its input by hand, so every expected
 * value follows from the bytes it writes.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.os.Parcel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sun.misc.Unsafe
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The J21 library pieces in unnamed, through their public calls. */
@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {

    /**
     * Writes the parcel with the lambda, rewinds it and reads it back with StatusCreator. The
     * reader must also have used up every byte written, so one that stops early or reads past the
     * end fails the test.
     */
    private fun readStatus(write: (Parcel) -> Unit): Status {
        val parcel = Parcel.obtain()
        write(parcel)
        // Reading starts at the data position, and the writes left it at the end.
        parcel.setDataPosition(0)
        val status = StatusCreator().createFromParcel(parcel) as Status
        assertEquals(parcel.dataSize(), parcel.dataPosition())
        parcel.recycle()
        return status
    }

    @Test
    fun statusCreatorReadsBackWhatTheLibraryWrote() {
        // The resolution gives the ConnectionResult something to carry through the parcel. Android
        // 12 and later require a mutability flag on a PendingIntent.
        val intent = PendingIntent.getActivity(
            RuntimeEnvironment.getApplication(), 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        val written = Status(ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, intent), "sign in")
        assertEquals(written, readStatus { written.writeToParcel(it, 0) })

        // fields out of order, with a field the reader does not know
        val reordered = readStatus {
            // finishObjectHeader records the object's length. Field 7 must be skipped by its own
            // size. Field 1 comes last yet still sets code 15, so the reader matches fields by id
            // and not by their order.
            val start = SafeParcelWriter.beginObjectHeader(it)
            SafeParcelWriter.writeString(it, 2, "timed out", false)
            SafeParcelWriter.writeInt(it, 7, 99)
            SafeParcelWriter.writeInt(it, 1000, 1)
            SafeParcelWriter.writeInt(it, 1, 15)
            SafeParcelWriter.finishObjectHeader(it, start)
        }
        assertEquals(Status(15, "timed out"), reordered)

        // a missing field keeps its default
        val partial = readStatus {
            val start = SafeParcelWriter.beginObjectHeader(it)
            SafeParcelWriter.writeString(it, 2, "only a message", false)
            SafeParcelWriter.finishObjectHeader(it, start)
        }
        assertEquals(0, partial.statusCode)
        assertEquals("only a message", partial.statusMessage)
        assertNull(partial.resolution)
        assertNull(partial.connectionResult)
    }

    @Test
    fun opusHeadersBuildTheCodecData() {
        // "OpusHead", version 1, 2 channels, pre-skip 312, 48000 Hz, gain 0, mapping family 0
        val header = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN)
            .put("OpusHead".toByteArray()).put(1).put(2).putShort(312).putInt(48000).putShort(0).put(0)
            .array()
        // Gives three buffers: the header itself, then two 8-byte values in native byte order,
        // read back here as nanoseconds.
        val data = OpusHeaders.buildPacketList(header)
        assertEquals(3, data.size)
        assertArrayEquals(header, data[0])
        val nanos = data.drop(1).map { ByteBuffer.wrap(it).order(ByteOrder.nativeOrder()).long }
        // The first value is the pre-skip as time: 312 samples at Opus's 48 kHz is 312 / 48000 s =
        // 6.5 ms = 6_500_000 ns. The second is 80 ms, which no field of this header holds.
        assertEquals(listOf(6_500_000L, 80_000_000L), nanos)
        // The channel count is the byte at offset 9, after the 8-byte magic and the version byte.
        assertEquals(2, OpusHeaders.getChannelCount(header))
    }

    @Test
    fun indexEntryReadsAProgramHeaderOfAnElfFile() {
        // Both byte orders are tried, because EI_DATA at byte 5 tells a reader which one the file
        // uses.
        for (order in listOf(ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN)) {
            // ELF32 header (52 bytes) with its program header table at 52, entries of 32 bytes
            val elf = ByteBuffer.allocate(52 + 2 * 32).order(order)
            // Magic 0x7F 'E' 'L' 'F', then EI_CLASS 1 for a 32-bit file.
            elf.put(byteArrayOf(0x7F, 'E'.code.toByte(), 'L'.code.toByte(), 'F'.code.toByte(), 1))
            // EI_DATA is 1 for little-endian and 2 for big-endian.
            elf.put(if (order == ByteOrder.BIG_ENDIAN) 2 else 1)
            // The ELF32 header fields at their offsets: e_phoff at 28 = 52, e_phentsize at 42 =
            // 32, e_phnum at 44 = 2.
            elf.putInt(28, 52).putShort(42, 32).putShort(44, 2)
            // entry 0: PT_LOAD; entry 1: PT_DYNAMIC at file offset 0x1000, address 0x80002000,
            // 0x80 bytes in the file and 0x90 in memory
            elf.putInt(52, 1)
            // Entry 1 starts at 52 + 32 = 84.
            elf.position(84)
            // ELF32 program header order: p_type, p_offset, p_vaddr, p_paddr, p_filesz, p_memsz,
            // p_flags, p_align. 0x80002000 is above Int.MAX_VALUE, so toInt stores it as a
            // negative int, and the reader must read it back unsigned.
            elf.putInt(2).putInt(0x1000).putInt(0x80002000.toInt()).putInt(0x80002000.toInt())
                .putInt(0x80).putInt(0x90).putInt(6).putInt(4)
            val file = File.createTempFile("lib", ".so")
            file.writeBytes(elf.array())

            // The table header is set by hand to the same byte order, offset and entry size; it is
            // not parsed from the file.
            val header = TableHeader().apply {
                bigEndian = order == ByteOrder.BIG_ENDIAN
                tableOffset = 52
                entrySize = 32
            }
            RandomAccessFile(file, "r").use { raf ->
                val entry = IndexEntry(RandomAccessSource(raf.channel), header, 1)
                // size must be p_memsz (0x90), not p_filesz (0x80), and address must come back as
                // the unsigned 0x80002000L.
                assertEquals(listOf(2L, 0x1000L, 0x80002000L, 0x90L),
                    listOf(entry.type, entry.offset, entry.address, entry.size))
            }
            file.delete()
        }
    }

    @Test
    fun unsafeMemoryAccessorReadsBackWhatItWrote() {
        // theUnsafe is a private static field of sun.misc.Unsafe, so it is read through reflection
        // with setAccessible.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe")
            .apply { isAccessible = true }.get(null) as Unsafe
        val accessor = UnsafeMemoryAccessor(unsafe)

        val longs = LongArray(2)
        // Offsets are absolute: the array's base offset plus a byte index, so longBase + 8 is
        // longs[1].
        val longBase = unsafe.arrayBaseOffset(LongArray::class.java).toLong()
        // The 8 bytes of longs[1] take the double, and longs[0] must stay 0, so the write touched
        // only those 8 bytes.
        accessor.putDouble(longs, longBase + 8, -2.75)
        assertEquals(-2.75, accessor.getDouble(longs, longBase + 8), 0.0)
        assertEquals(0L, longs[0])
        // A float fills only 4 bytes of longs[0].
        accessor.putFloat(longs, longBase, 1.5f)
        assertEquals(1.5f, accessor.getFloat(longs, longBase), 0f)

        val bytes = ByteArray(8)
        val byteBase = unsafe.arrayBaseOffset(ByteArray::class.java).toLong()
        accessor.putByte(bytes, byteBase + 5, 0xA7.toByte())
        accessor.putBoolean(bytes, byteBase + 6, true)
        // Writing true and then false at index 4 checks that false stores a 0 byte rather than
        // leaving the 1.
        accessor.putBoolean(bytes, byteBase + 4, true)
        accessor.putBoolean(bytes, byteBase + 4, false)
        assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0, 0xA7.toByte(), 1, 0), bytes)
        assertTrue(accessor.getBoolean(bytes, byteBase + 6))
        // The test expects 0xA7, a byte that is neither 0 nor 1, to read as true.
        assertTrue(accessor.getBoolean(bytes, byteBase + 5))
        assertFalse(accessor.getBoolean(bytes, byteBase + 4))
    }
}
