package unnamed;

/**
 * The finished call whose outcome a {@link TaskContinuation} turns into a value.
 */
public interface RpcTask {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
