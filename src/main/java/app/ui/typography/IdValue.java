/*
 * Wraps an int id as a value object: equality and hash depend only on id, and toString renders it,
 * so 7 gives Id(id=7).
 */
package app.ui.typography;

public final class IdValue implements IdContract {
    public final int id;

    public IdValue(int id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IdValue)) return false;
        IdValue o = (IdValue) other;
        return id == o.id;
    }

    @Override
    public final int hashCode() {
        return id;
    }

    @Override
    public final String toString() {
        return "Id(id=" + id + ")";
    }
}
