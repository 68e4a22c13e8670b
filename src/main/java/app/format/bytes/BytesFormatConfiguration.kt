/*
 * Holds the inputs for formatting a byte count: the count, its unit, an optional expected unit and
 * two flags. Equality and hashing cover all five fields, so two configurations with the same
 * values are interchangeable as map keys.
 */
package app.format.bytes

class BytesFormatConfiguration(
    val bytes: Long,
    val unit: SizeUnit,
    val expectedUnit: SizeUnit?,
    val appendUnit: Boolean,
    val trailingZero: Boolean
) {

    override fun hashCode(): Int {
        var result = bytes.hashCode()
        result = 31 * result + unit.hashCode()
        // Booleans hash to 1231 or 1237, the same values java.lang.Boolean.hashCode gives.
        result = 31 * result + (if (appendUnit) 1231 else 1237)
        result = 31 * result + (if (trailingZero) 1231 else 1237)
        // A null expectedUnit adds 0. It is mixed in last, the same order in which equals checks
        // it.
        return result * 31 + (expectedUnit?.hashCode() ?: 0)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is BytesFormatConfiguration) {
            return false
        }
        if (this.bytes != obj.bytes) {
            return false
        }
        if (this.unit != obj.unit) {
            return false
        }
        if (this.appendUnit != obj.appendUnit) {
            return false
        }
        if (this.trailingZero != obj.trailingZero) {
            return false
        }
        return this.expectedUnit == obj.expectedUnit
    }

    override fun toString(): String {
        val bytes = this.bytes
        val unit = this.unit
        val expectedUnit = this.expectedUnit
        return "BytesFormatConfiguration(bytes=" + bytes + ", unit=" + unit + ", appendUnit=" + this.appendUnit + ", trailingZero=" + this.trailingZero + ", expectedUnit=" + expectedUnit + ")"
    }
}
