/*
 * Joins TypedRequestBase<T>, RequestMarker and RequestTrait into one type, declaring nothing
 * itself.
 */
package unnamed;

public interface TypedRequest<T> extends TypedRequestBase<T>, RequestMarker, RequestTrait {
}
