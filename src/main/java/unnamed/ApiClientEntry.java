package unnamed;

/**
 * The connected client of one API, with options of type O, that calls run against.
 */
public interface ApiClientEntry<O> {
}
