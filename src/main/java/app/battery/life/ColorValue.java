/*
 * BatteryLifeAction wrapping one final int color value fixed at construction.
 */
package app.battery.life;

public final class ColorValue implements BatteryLifeAction {

    public final int value;

    public ColorValue(int value) {
        this.value = value;
    }
}
