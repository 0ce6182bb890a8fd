package unnamed;

/**
 * A trait that a request type carries.
 */
public interface RequestTrait {
}
