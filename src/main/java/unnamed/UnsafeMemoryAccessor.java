/*
 * Implements MemoryAccessor reads and writes at an object-relative offset through the Unsafe
 * instance handed to the base class. Doubles and floats travel as their raw long and int bit
 * patterns. Boolean and byte access picks a big- or little-endian helper in UnsafeAccess from its
 * IS_BIG_ENDIAN flag.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * Memory accessor implementation that uses sun.misc.Unsafe memory access methods.
 */
public final class UnsafeMemoryAccessor extends MemoryAccessor {
    /**
     * Unsafe memory accessor. Passes the Unsafe object to the constructor.
     *
     * @param unsafe The Unsafe object to use for memory read/writes.
     */
    public UnsafeMemoryAccessor(final Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(final Object o, final long offset) {
        // Reads 8 bytes as a long and reinterprets the bits, so it returns what putDouble stored
        // via doubleToLongBits.
        return Double.longBitsToDouble(getLong(o, offset));
    }

    @Override
    public final float getFloat(final Object o, final long offset) {
        return Float.intBitsToFloat(getInt(o, offset));
    }

    @Override
    public final boolean getBoolean(final Object o, final long offset) {
        // The byte-order flag picks between the two UnsafeAccess helpers on every call.
        return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(o, offset) : UnsafeAccess.getBooleanLittleEndian(o, offset);
    }

    @Override
    public final void putBoolean(final Object o, final long offset, final boolean value) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            UnsafeAccess.putBooleanBigEndian(o, offset, value);
        } else {
            UnsafeAccess.putBooleanLittleEndian(o, offset, value);
        }
    }

    @Override
    public final void putByte(final Object o, final long offset, final byte value) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(o, offset, value);
        } else {
            UnsafeAccess.putByteLittleEndian(o, offset, value);
        }
    }

    @Override
    public final void putDouble(final Object o, final long offset, final double value) {
        // doubleToLongBits collapses every NaN to one canonical bit pattern before the long write.
        putLong(o, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(final Object o, final long offset, final float value) {
        putInt(o, offset, Float.floatToIntBits(value));
    }

}
