package iz;

import dagger.internal.Preconditions;

/**
 * Checks under the name that the generated DI code calls: a0 is what a binding runs on a value
 * that a module handed it (the application context, a DAO from its database), failing at once
 * when a module gave null.
 */
public final class ProvidesChecks {
    private ProvidesChecks() {
    }

    public static <T> T a0(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
