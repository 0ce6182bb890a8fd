/*
 * Reads one fixed-size table record from a RandomAccessSource as four words, using the header's
 * byte order and one 4-byte buffer for every read.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IndexEntry extends TableEntryBase
{
   public IndexEntry(final RandomAccessSource source, final TableHeader header, final long recordNumber) throws IOException
   {
      final ByteBuffer entry = ByteBuffer.allocate(4);
      entry.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      // For example, tableOffset 64, entrySize 40 and record 2 give 144, so the fields are read at
      // 144, 148, 152 and 164.
      final long offset = header.tableOffset + (recordNumber * header.entrySize);

      type = source.readWord(entry, offset);
      this.offset = source.readWord(entry, offset + 4);
      address = source.readWord(entry, offset + 8);
      size = source.readWord(entry, offset + 20);
   }
}
