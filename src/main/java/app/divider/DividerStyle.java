/*
 * Immutable value holding a divider color and thickness, with equality, hashing and text form all
 * derived from both ints.
 */
package app.divider;

import app.text.BuilderUtils;

public final class DividerStyle {
    public final int color;
    public final int thickness;

    public DividerStyle(int color, int thickness) {
        this.color = color;
        this.thickness = thickness;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DividerStyle)) {
            return false;
        }
        DividerStyle dividerStyle = (DividerStyle) obj;
        if (this.color != dividerStyle.color) {
            return false;
        }
        return this.thickness == dividerStyle.thickness;
    }

    @Override
    public final int hashCode() {
        // Combines both fields with the usual factor of 31: color 2 and thickness 3 give 2*31+3 =
        // 65, so equal styles always hash equal.
        return (this.color * 31) + this.thickness;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Divider(color=");
        sb.append(this.color);
        sb.append(", thickness=");
        // The thickness and the closing parenthesis are handed to BuilderUtils.build, which
        // finishes the string.
        return BuilderUtils.build(sb, this.thickness, ")");
    }
}
