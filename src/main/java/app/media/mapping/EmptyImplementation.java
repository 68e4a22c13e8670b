/*
 * Implements ConnectionMapper with an empty body, adding no state or methods of its own.
 */
package app.media.mapping;

public final class EmptyImplementation implements ConnectionMapper {
}
