package unnamed;

/**
 * A call made through an API client, of the given type.
 */
public abstract class ApiCall {
    public final int type;

    public ApiCall(int type) {
        this.type = type;
    }
}
