/*
 * Returns its argument unchanged; callers share the single INSTANCE.
 */
package app.animation

import kotlin.jvm.internal.Lambda

class IdentityLambda : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return p1
    }

    companion object {
        @JvmField
        val INSTANCE: IdentityLambda = IdentityLambda()
    }
}
