/*
 * Immutable UI state for a push notification screen: whether the option is checked and whether the
 * done button is enabled. Instances compare and hash by both flags, so two states with the same
 * flags are equal.
 */
package app.push;

public final class PushNotificationUiState {
    public final boolean checked;
    public final boolean doneButtonEnabled;

    public PushNotificationUiState(boolean checked, boolean doneButtonEnabled) {
        this.checked = checked;
        this.doneButtonEnabled = doneButtonEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushNotificationUiState)) {
            return false;
        }
        PushNotificationUiState pushNotificationUiState = (PushNotificationUiState) obj;
        if (this.checked != pushNotificationUiState.checked) {
            return false;
        }
        return this.doneButtonEnabled == pushNotificationUiState.doneButtonEnabled;
    }

    @Override
    public final int hashCode() {
        // Uses the Boolean.hashCode values, 1231 for true and 1237 for false: checked true with
        // the button disabled gives 1231*31+1237 = 39398.
        return ((this.checked ? 1231 : 1237) * 31) + (!this.doneButtonEnabled ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        return "PushNotificationUiState(checked=" + this.checked + ", doneButtonEnabled=" + this.doneButtonEnabled + ")";
    }
}
