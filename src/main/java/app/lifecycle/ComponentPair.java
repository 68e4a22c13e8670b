/*
 * Holds a DeviceInfoStore and a ContentSlot together as one pair of final references, set once at
 * construction.
 */
package app.lifecycle;

import app.device.DeviceInfoStore;

public final class ComponentPair {
    public final DeviceInfoStore primary;
    public final ContentSlot secondary;

    public ComponentPair(DeviceInfoStore primary, ContentSlot secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
