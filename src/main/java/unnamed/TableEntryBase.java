package unnamed;

/**
 * One program header of an ELF file: its segment type, file offset, virtual address and size in
 * memory.
 */
public abstract class TableEntryBase {
    public long type;
    public long offset;
    public long address;
    public long size;
}
