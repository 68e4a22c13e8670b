/*
 * Stateless action marker with a shared INSTANCE. Every ScreenIntroCompleted equals every other,
 * so all share one fixed hash code and the text ScreenIntroCompleted.
 */
package app.jalnero;

public final class ScreenIntroCompleted implements ActionMarker {


    public static final ScreenIntroCompleted INSTANCE = new ScreenIntroCompleted(
            );

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenIntroCompleted)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1791419323;
    }

    @Override
    public final String toString() {
        return "ScreenIntroCompleted";
    }
}
