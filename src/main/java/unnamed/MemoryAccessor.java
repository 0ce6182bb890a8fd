/*
 * Wraps one Unsafe. The int and long reads and writes go straight to it in final methods, while
 * the boolean, byte, float and double accesses are left to subclasses.
 */
package unnamed;

import sun.misc.Unsafe;

/**
 * Reads and writes fields and array elements at raw offsets through sun.misc.Unsafe. Subclasses
 * supply the accesses that the runtime's Unsafe may lack.
 */
public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * offset must come from Unsafe: objectFieldOffset for a field, or arrayBaseOffset plus index
     * times arrayIndexScale for an array element. o is the object or array that holds the value.
     */
    public final int getInt(Object o, long offset) {
        return unsafe.getInt(o, offset);
    }

    public final void putInt(Object o, long offset, int value) {
        unsafe.putInt(o, offset, value);
    }

    public final long getLong(Object o, long offset) {
        return unsafe.getLong(o, offset);
    }

    public final void putLong(Object o, long offset, long value) {
        unsafe.putLong(o, offset, value);
    }

    public abstract boolean getBoolean(Object o, long offset);

    public abstract void putBoolean(Object o, long offset, boolean value);

    public abstract void putByte(Object o, long offset, byte value);

    public abstract float getFloat(Object o, long offset);

    public abstract void putFloat(Object o, long offset, float value);

    public abstract double getDouble(Object o, long offset);

    public abstract void putDouble(Object o, long offset, double value);
}
