/*
 * Reads and writes single bytes and booleans at an offset using only Unsafe's 4-byte int reads and
 * writes. Each byte method works out the offset of the int that holds the byte and a bit shift for
 * the byte inside it, and each boolean method maps onto a byte method.
 */
package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Byte and boolean access built on Unsafe's int access: the byte is read from or written into
 * the aligned int that holds it, at the place the byte order gives it.
 */
public final class UnsafeAccess {
    public static final boolean IS_BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private static final Unsafe UNSAFE = getUnsafe();

    private static Unsafe getUnsafe() {
        try {
            // The Unsafe instance is taken from its private static field by reflection; a failure
            // becomes an IllegalStateException, which stops the class from initialising.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte getByteBigEndian(Object o, long offset) {
        // Example: offset 6 reads the int at 4; big-endian puts byte 6 at shift (~6 & 3) * 8 = 8,
        // and the cast drops the bytes above it.
        return (byte) (UNSAFE.getInt(o, offset & ~3) >>> ((~offset & 3) << 3));
    }

    private static byte getByteLittleEndian(Object o, long offset) {
        // Little-endian: offset 6 gives shift (6 & 3) * 8 = 16.
        return (byte) (UNSAFE.getInt(o, offset & ~3) >>> ((offset & 3) << 3));
    }

    public static void putByteBigEndian(Object o, long offset, byte value) {
        int shift = (int) ((~offset & 3) << 3);
        int word = UNSAFE.getInt(o, offset & ~3);
        // Clears the byte's 8 bits in the word and ORs in the new value; masking with 0xFF stops a
        // negative byte such as -1 from sign-extending over the other three bytes.
        UNSAFE.putInt(o, offset & ~3, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    public static void putByteLittleEndian(Object o, long offset, byte value) {
        int shift = (int) ((offset & 3) << 3);
        int word = UNSAFE.getInt(o, offset & ~3);
        UNSAFE.putInt(o, offset & ~3, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    public static boolean getBooleanBigEndian(Object o, long offset) {
        // Any nonzero byte reads as true, though the put methods write only 1 or 0.
        return getByteBigEndian(o, offset) != 0;
    }

    public static boolean getBooleanLittleEndian(Object o, long offset) {
        return getByteLittleEndian(o, offset) != 0;
    }

    public static void putBooleanBigEndian(Object o, long offset, boolean value) {
        putByteBigEndian(o, offset, (byte) (value ? 1 : 0));
    }

    public static void putBooleanLittleEndian(Object o, long offset, boolean value) {
        putByteLittleEndian(o, offset, (byte) (value ? 1 : 0));
    }
}
