package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class ParamMap {

    /** Store the parameters. */
    public Map<String, String> headers = new HashMap<>();

    /**
     * Returns a Map by adding keyPrefix to the beginning of all the keys in the
     * headers Map.
     */
    @NonNull
    public final Map<String, String> withPrefix(@NonNull String keyPrefix) {
        Map<String, String> prefixedHeaders = new HashMap<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String prefix = String.valueOf(keyPrefix);
            String entryKey = String.valueOf(entry.getKey());
            // An empty key maps to a copy of the prefix alone. String.valueOf turns a null prefix
            // or key into "null".
            prefixedHeaders.put(entryKey.length() != 0 ? prefix.concat(entryKey) : new String(prefix),
                    entry.getValue());
        }
        return prefixedHeaders;
    }

    @NonNull
    @Override
    public String toString() {
        return MapFormatter.format(headers);
    }
}
