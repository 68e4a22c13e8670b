/*
 * Returns a new e_2, built with null, on every invocation.
 */
package app.lazy

import com.ironsource.services.e_2

object DefaultEngineProvider : () -> e_2 {
    override fun invoke(): e_2 = e_2(null)
}
