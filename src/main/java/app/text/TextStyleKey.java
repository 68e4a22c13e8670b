/*
 * Value key built from a list of items, a separator character, a size, a family and a style, with
 * matching equals and hashCode.
 */
package app.text;

import app.ui.helpers.HashUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TextStyleKey {
    public final List items;
    public final char separator;

    public final double size;
    public final String family;
    public final String style;

    public TextStyleKey(ArrayList items, char separator, double size, String family, String style) {
        // The list is stored as given, not copied, so later changes to it also change this key's
        // equality.
        this.items = items;
        this.separator = separator;

        this.size = size;
        this.family = family;
        this.style = style;
    }

    @Override
    public final int hashCode() {
        // Only separator, style and family feed the hash; items and size are left out, which is
        // valid because keys that are equal agree on those three.
        return computeHash(this.separator, this.style, this.family);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextStyleKey)) {
            return false;
        }
        TextStyleKey other = (TextStyleKey) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return this.separator == other.separator
                && Double.compare(this.size, other.size) == 0
                && Objects.equals(this.items, other.items)
                && Objects.equals(this.family, other.family)
                && Objects.equals(this.style, other.style);
    }

    public static int computeHash(char separator, String style, String family) {
        // Passes the separator's char value times 31 (for ',' that is 44 × 31 = 1364) to
        // HashUtils.combine with the style, then adds the family's hash; family must be non-null
        // because its hashCode is called directly.
        return HashUtils.combine(style, ((0 + separator) * 31), 31) + family.hashCode();
    }
}
