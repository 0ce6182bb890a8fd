package unnamed;

/**
 * A service the app is bound to.
 */
public interface BoundService {
}
