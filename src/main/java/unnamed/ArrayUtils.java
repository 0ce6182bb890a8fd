/*
 * Static helpers that build typed arrays from the runtime class of a sample array, plus a map
 * created by MapFactory.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Map;

/**
 * Utility methods for arrays and maps.
 */
public final class ArrayUtils {

    /**
     * Array copy aide
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] copyOfRange(final Object[] from, final int fromIndexInclusive, final int toIndexExclusive, final T[] typeIndicator) {
        // Only typeIndicator's class is used, so an empty array works; for example, a String[0]
        // yields a String[] slice of from.
        return (T[]) Arrays.copyOfRange(from, fromIndexInclusive, toIndexExclusive, typeIndicator.getClass());
    }

    public static <T> T[] newArrayOfSameType(final T[] array, final int length) {

        return (T[]) Array.newInstance(array.getClass()
                                        .getComponentType(), length);
    }

    public static <K, V> Map<K, V> newMap() {
        return MapFactory.create();
    }

}
