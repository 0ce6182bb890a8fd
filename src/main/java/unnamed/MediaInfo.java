/*
 * Read-only accessors for a name, a flag, two longs and a ratio.
 */
package unnamed;

public interface MediaInfo {
    String getName();

    boolean isEnabled();

    long getCount();

    long getSize();

    double getRatio();
}
