package unnamed;

/**
 * Marks a type as a request.
 */
public interface RequestMarker {
}
