package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the maps handed out by {@link ArrayUtils#newMap()}.
 */
public final class MapFactory {

    public static <K, V> Map<K, V> create() {
        return new HashMap<>();
    }
}
