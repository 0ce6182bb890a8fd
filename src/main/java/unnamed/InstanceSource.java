package unnamed;

/**
 * Hands out an instance of T on each call.
 */
public interface InstanceSource<T> {
    T get();
}
