/*
 * Returns the captured float every time it is invoked.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

class FloatSupplier(@JvmField val value: Float) : Lambda<Float>(0), () -> Float {
    override fun invoke(): Float = value
}
