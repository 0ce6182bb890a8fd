package unnamed;

import java.util.Iterator;

public final class IterableHelper {
    // Returns the first element, or null when empty; the second argument is not used.
    public static Object firstOrNull(Iterable iterable, Object unusedValue) {
        // A null iterable throws NullPointerException here. A null first element looks the same as
        // an empty one.
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        return iterator.next();
    }
}
