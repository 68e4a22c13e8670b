/*
 * Key whose instances all compare equal and share one hash code, so any TypeKey matches any other.
 */
package app.key;

public final class TypeKey implements Key {
    public final String className = TypeKey.class.getName();

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeKey);
    }

    @Override
    public final int hashCode() {
        return TypeKey.class.hashCode();
    }
}
