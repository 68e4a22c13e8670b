/*
 * Action marker with a shared instance: equals holds for any OnBackPressAction, hashCode is one
 * fixed constant and toString gives OnBackPress, so a second instance compares equal.
 */
package app.zenbetia;

public final class OnBackPressAction implements OnAction {
    public static final OnBackPressAction instance = new OnBackPressAction();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnBackPressAction)) return false;
        OnBackPressAction o = (OnBackPressAction) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1722301154;
    }

    @Override
    public final String toString() {
        return "OnBackPress";
    }
}
