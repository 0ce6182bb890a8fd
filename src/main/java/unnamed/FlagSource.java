/*
 * Interface of three boolean queries whose answers implementations supply.
 */
package unnamed;

public interface FlagSource {
    boolean isReady();

    boolean isTrusted();

    boolean isDebug();
}
