package unnamed;

/**
 * A request whose result is of type T.
 */
public interface TypedRequestBase<T> {
}
