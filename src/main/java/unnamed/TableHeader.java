package unnamed;

/**
 * The parts of an ELF header that locate its program header table: byte order, table offset and
 * the size of one entry.
 */
public class TableHeader {
    public boolean bigEndian;
    public long tableOffset;
    public int entrySize;
}
