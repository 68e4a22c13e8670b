/*
 * Immutable event carrying a click count, compared and hashed by that count alone.
 */
package app.events;

import util.BuilderUtils;

public final class ClickEvent implements PermissionSettingsEvent {

    public final int count;

    public ClickEvent(final int count) {
        this.count = count;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClickEvent)) {
            return false;
        }
        final ClickEvent event = (ClickEvent) other;
        return this.count == event.count;
    }

    @Override
    public int hashCode() {
        // The count itself serves as the hash, consistent with equals comparing only count.
        return this.count;
    }

    @Override
    public String toString() {
        // Builds text such as Click(count=3) through BuilderUtils.appendWithSuffix.
        return BuilderUtils.appendWithSuffix(new StringBuilder("Click(count="), this.count, ")");
    }
}
