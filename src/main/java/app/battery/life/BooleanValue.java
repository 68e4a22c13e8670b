/*
 * BatteryLifeAction carrying one immutable boolean, set at construction.
 */
package app.battery.life;

public final class BooleanValue implements BatteryLifeAction {

    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }
}
