/*
 * A Closeable whose close does nothing, so closing never throws.
 */
package unnamed;

import java.io.Closeable;

public class ResourceCloser  implements Closeable {
    @Override
    public void close() {}
}
