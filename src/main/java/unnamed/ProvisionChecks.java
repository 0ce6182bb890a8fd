package unnamed;

/**
 * Checks on provided values.
 */
public final class ProvisionChecks {

    /**
     * Returns reference, or throws NullPointerException with errorMessage when it is null.
     */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
