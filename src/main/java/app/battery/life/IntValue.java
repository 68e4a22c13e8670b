/*
 * BatteryLifeAction wrapping one final int, fixed when constructed.
 */
package app.battery.life;

public final class IntValue implements BatteryLifeAction {

    public final int value;

    public IntValue(int value) {
        this.value = value;
    }
}
