/*
 * Action marker with a shared instance: equals holds for any OnMoreClickAction, hashCode is one
 * fixed constant and toString gives OnMoreClick, so a second instance compares equal.
 */
package app.zenbetia;

public final class OnMoreClickAction implements OnAction {
    public static final OnMoreClickAction instance = new OnMoreClickAction();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnMoreClickAction)) return false;
        OnMoreClickAction o = (OnMoreClickAction) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1256225611;
    }

    @Override
    public final String toString() {
        return "OnMoreClick";
    }
}
