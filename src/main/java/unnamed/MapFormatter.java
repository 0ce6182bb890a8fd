package unnamed;

import java.util.Map;

/**
 * Formats a map as its entries in braces: {key=value, ...}.
 */
public final class MapFormatter {

    public static String format(Map<?, ?> map) {
        return map.toString();
    }
}
