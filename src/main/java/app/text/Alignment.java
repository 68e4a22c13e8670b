/*
 * Three text alignment choices: left, right and centered.
 */
package app.text;

public enum Alignment {
    LEFT_ALIGN,
    RIGHT_ALIGN,
    CENTER
}
