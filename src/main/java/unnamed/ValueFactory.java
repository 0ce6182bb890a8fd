package unnamed;

/**
 * An {@link InstanceSource} that builds its value from other sources.
 */
public interface ValueFactory<T> extends InstanceSource<T> {
}
