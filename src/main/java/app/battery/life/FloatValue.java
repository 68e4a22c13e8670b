/*
 * BatteryLifeAction wrapping one final float, fixed when constructed.
 */
package app.battery.life;

public final class FloatValue implements BatteryLifeAction {

    public final float value;

    public FloatValue(float value) {
        this.value = value;
    }
}
